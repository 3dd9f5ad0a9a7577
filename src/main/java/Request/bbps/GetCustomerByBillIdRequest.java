/*
 * Serializes the model as GetCustomerByBillIdReq and sends it through sendRequest to the BBPS base
 * URL plus "get_custom_para_by_biller_id", with GetCustomerByBillIdParser set as the parser and
 * progress and masking on.
 */
package Request.bbps;

import Interface.onReply;

import Model.BaseModel;
import Model.bbps.GetCustomerByBillIdReq;

import Parser.bbps.GetCustomerByBillIdParser;

import Request.BaseRequest;

import billpay.activity.BillerByCategoriesActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class GetCustomerByBillIdRequest extends BaseRequest {
    /**
     * Only a BillerByCategoriesActivity can build this request, and it is stored in the inherited
     * activity field.
     */
    public GetCustomerByBillIdRequest(BillerByCategoriesActivity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }

    public final void fetchCustomerByBillId(onReply reply, BaseModel baseModel) {
        this.reply = reply;
        this.parser = new GetCustomerByBillIdParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "get_custom_para_by_biller_id";
        Gson gson = new Gson();
        String param = gson.toJson(baseModel, GetCustomerByBillIdReq.class);
        sendRequest(param);
    }
}
