package Request;

/**
 * Adds nothing to BaseRequest; it is a bare subclass with no members.
 */
public class PasswordResetVerifyRequest extends BaseRequest {
}
