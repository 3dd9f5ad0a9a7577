/*
 * Sends the pmby_reg_verify call. The constructor fixes progress and masking, then sendRequest
 * builds the URL, serializes a PMBYOTPReqModel and forwards the JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.PMBYOTPReqModel;

import Parser.PMBYOTPParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class PMBYOTPRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new PMBYOTPParser();
        // Built anew on each call from a new StringBuilder and the endpoint name.
        url = ViewUtils.appendUrl(new StringBuilder(), "pmby_reg_verify");
        String data = new Gson().toJson(model, PMBYOTPReqModel.class);
        sendRequest(data);
    }

    public PMBYOTPRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }

}
