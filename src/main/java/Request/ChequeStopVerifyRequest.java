/*
 * Declares a BaseRequest subclass with no members beyond those inherited.
 */
package Request;

public class ChequeStopVerifyRequest extends BaseRequest {
}
