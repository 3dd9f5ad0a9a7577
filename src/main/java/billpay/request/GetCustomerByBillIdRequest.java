/*
 * Declares a BaseRequest subclass with no constructor or methods of its own.
 */
package billpay.request;

import Request.BaseRequest;

public class GetCustomerByBillIdRequest extends BaseRequest {
}
