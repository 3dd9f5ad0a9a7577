/*
 * Looks up a complaint's status. The constructor records the activity and turns on progress
 * display and masking. sendComplaintStatus fills in the listener, a ComplaintStatusParser and the
 * get_complain_status URL, then sends the model as ComplaintStatusReq JSON.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.ComplaintStatusReq;
import billpay.parser.ComplaintStatusParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class ComplaintStatusRequest extends BaseRequest {

    public ComplaintStatusRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    /**
     * reply, parser and url are all assigned before sendRequest is called, so the request goes out
     * with the values from this call.
     */
    public final void sendComplaintStatus(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new ComplaintStatusParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "get_complain_status";
        sendRequest(new Gson().toJson(model, ComplaintStatusReq.class));
    }
}
