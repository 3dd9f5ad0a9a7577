/*
 * Declares a BaseRequest subclass that adds no members of its own.
 */
package Request;

public class CheckDeviceRegRequest extends BaseRequest {
}
