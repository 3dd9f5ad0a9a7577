package Request;

/**
 * Adds nothing to BaseRequest, and every behaviour comes from the superclass.
 */
public class MPINVerifyRequest extends BaseRequest {

}
