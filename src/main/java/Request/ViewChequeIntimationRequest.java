/*
 * Fetches positive-pay request details by posting a ViewChequeIntimationReqModel to
 * positive_pay_req_dtl. The constructor sets the Activity and fixes progress and masking.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ViewChequeIntimationReqModel;

import Parser.ViewChequeIntimationParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class ViewChequeIntimationRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ViewChequeIntimationParser();
        // The URL is rebuilt on each call from a new StringBuilder via ViewUtils.appendUrl.
        url = ViewUtils.appendUrl(new StringBuilder(), "positive_pay_req_dtl");
        String data = new Gson().toJson(model, ViewChequeIntimationReqModel.class);
        sendRequest(data);
    }


    public ViewChequeIntimationRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
