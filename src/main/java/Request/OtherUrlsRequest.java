/*
 * Empty subclass that adds no fields, methods or constructors to BaseRequest.
 */
package Request;

public class OtherUrlsRequest extends BaseRequest {
}
