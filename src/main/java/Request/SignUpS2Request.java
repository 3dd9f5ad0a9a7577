package Request;

/**
 * Declares nothing beyond extending BaseRequest, so it has only inherited members.
 */
public class SignUpS2Request extends BaseRequest {
}
