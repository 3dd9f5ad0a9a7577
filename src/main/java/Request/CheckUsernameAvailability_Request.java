/*
 * Declares a BaseRequest subclass with no members beyond those inherited.
 */
package Request;

public class CheckUsernameAvailability_Request extends BaseRequest {
}
