package Request;

/**
 * Empty subclass; every field and method it has comes from BaseRequest.
 */
public class PasswordResetRequest extends BaseRequest {
}
