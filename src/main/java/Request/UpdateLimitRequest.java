/*
 * Updates account limits by posting an UpdateAcctLimitReqModel as JSON to set_acct_limit_req, with
 * progress shown and masking on.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.UpdateAcctLimitReqModel;

import Parser.UpdateLimitParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class UpdateLimitRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new UpdateLimitParser();
        // A new StringBuilder on each call keeps earlier URL text out of this one.
        url = ViewUtils.appendUrl(new StringBuilder(), "set_acct_limit_req");
        // The model must be an UpdateAcctLimitReqModel, the type Gson is told to write.
        String data = new Gson().toJson(model, UpdateAcctLimitReqModel.class);
        sendRequest(data);
    }

    public UpdateLimitRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
