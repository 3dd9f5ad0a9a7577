/*
 * Subclass of BaseRequest that adds just a public, non-final url18 string.
 */
package Request;

public class TaxPayAssYearRequest extends BaseRequest {
    public String url18;
}
