/*
 * Declares no members of its own and inherits everything from BaseRequest.
 */
package Request;

public class OtpResentRequest extends BaseRequest {
}
