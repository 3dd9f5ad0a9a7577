/*
 * Declares a BaseRequest subclass with no members of its own.
 */
package billpay.request;

import Request.BaseRequest;

public class BillerByCategoriesRequest extends BaseRequest {
}
