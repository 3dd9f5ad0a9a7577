/*
 * Fetches complaint history. The constructor records the activity with progress display and
 * masking on. sendComplaintHistory sets the listener, a ComplaintHistoryParser and the
 * get_complain_hist URL before it sends the model serialized as ComplaintHistoryReq.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.ComplaintHistoryReq;
import billpay.parser.ComplaintHistoryParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class ComplaintHistoryRequest extends BaseRequest {
    public ComplaintHistoryRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendComplaintHistory(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new ComplaintHistoryParser();
        // The endpoint name is appended to the base from getBASEBBPSAPI as it stands, with no
        // separator added here.
        this.url = URLGenerator.getBASEBBPSAPI() + "get_complain_hist";
        sendRequest(new Gson().toJson(model, ComplaintHistoryReq.class));
    }
}
