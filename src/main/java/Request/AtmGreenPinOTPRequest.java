/*
 * Request type that adds nothing to BaseRequest.
 */
package Request;

public class AtmGreenPinOTPRequest extends BaseRequest {
}
