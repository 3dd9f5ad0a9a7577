package Request;

/**
 * Bare subclass of BaseRequest with no members of its own.
 */
public class ScheduleTransferOTPRequest extends BaseRequest {
}
