/*
 * Adds only a public, mutable requestUrl field to BaseRequest, and nothing in this class reads it.
 */
package Request;

public class GetTaxPayAcctDetailRequest extends BaseRequest {
    public String requestUrl;
}
