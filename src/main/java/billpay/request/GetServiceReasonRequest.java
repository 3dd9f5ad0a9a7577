/*
 * Requests the list of service reasons. The constructor stores the activity with progress display
 * and masking on. sendServiceReason sets the listener, a GetServiceReasonParser and the
 * get_service_reason URL before it sends the model.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.GetServiceReasonReq;
import billpay.parser.GetServiceReasonParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class GetServiceReasonRequest extends BaseRequest {

    public GetServiceReasonRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendServiceReason(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new GetServiceReasonParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "get_service_reason";
        // The model is serialized by the fields of GetServiceReasonReq, whatever subtype of
        // BaseModel is passed in.
        sendRequest(new Gson().toJson(model, GetServiceReasonReq.class));
    }
}
