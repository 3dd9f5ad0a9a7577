/*
 * Declares an empty subclass, so all its behaviour comes from BaseRequest unchanged.
 */
package Request;

public class OfferSlideRequest extends BaseRequest {
}
