/*
 * Request type whose only addition to BaseRequest is an endpoint field.
 */
package Request;

public class AddBenificiaryVerifyRequest extends BaseRequest {
    public String endpoint;
}
