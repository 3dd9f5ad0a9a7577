/*
 * Sends the bill-detail request: the model is turned into JSON and passed to the inherited
 * sendRequest for the BBPS base URL plus "get_bill_detail", with a GetBillDetailsParser set for
 * the reply.
 */
package Request.bbps;

import Interface.onReply;

import Model.BaseModel;
import Model.bbps.GetBillDetailsReq;

import Parser.bbps.GetBillDetailsParser;

import Request.BaseRequest;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class GetBillDetailsRequest extends BaseRequest {
    public GetBillDetailsRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }

    public final void fetchBillDetails(onReply reply, BaseModel baseModel) {
        this.reply = reply;
        this.parser = new GetBillDetailsParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "get_bill_detail";
        Gson gson = new Gson();
        // Gson uses the fields of GetBillDetailsReq, so baseModel is expected to be that type.
        String param = gson.toJson(baseModel, GetBillDetailsReq.class);
        sendRequest(param);
    }
}
