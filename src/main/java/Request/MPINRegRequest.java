package Request;

/**
 * Declares no members of its own, so it behaves exactly as BaseRequest.
 */
public class MPINRegRequest extends BaseRequest {

}
