package Request;

/**
 * Subclass with an empty body that inherits everything from BaseRequest.
 */
public class StatementToEmailRequest extends BaseRequest {
}
