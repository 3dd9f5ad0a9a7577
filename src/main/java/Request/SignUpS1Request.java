package Request;

/**
 * Empty subclass; it relies entirely on BaseRequest for its behaviour.
 */
public class SignUpS1Request extends BaseRequest {
}
