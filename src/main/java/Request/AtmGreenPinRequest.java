/*
 * Request type that adds nothing to BaseRequest.
 */
package Request;

public class AtmGreenPinRequest extends BaseRequest {
}
