/*
 * Request type that adds nothing to BaseRequest.
 */
package Request;

public class AtmGreenPinSarvatraRequest extends BaseRequest {
}
