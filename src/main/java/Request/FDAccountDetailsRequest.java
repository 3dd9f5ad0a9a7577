/*
 * Fetches FD account details. The constructor stores the activity and always shows the spinner.
 * execute then sets reply, parser and model and builds the get_fd_acct_dtl URL.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDAccountDetailsReqModel;

import Parser.FDAccountDetailsParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class FDAccountDetailsRequest extends BaseRequest {

    public FDAccountDetailsRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new FDAccountDetailsParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "get_fd_acct_dtl");
        // The model is sent as FDAccountDetailsReqModel JSON, and a network error hands that same
        // model back.
        sendRequest(new Gson().toJson(model, FDAccountDetailsReqModel.class));
    }
}
