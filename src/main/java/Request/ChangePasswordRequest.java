/*
 * Password-change request whose URL is fixed at construction and copied into the inherited url on
 * each execute call.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ChangePasswordReqModel;

import Parser.ChangePasswordParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ChangePasswordRequest extends BaseRequest {
    public final String requestUrl;

    public ChangePasswordRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = url;
    }

    /**
     * model is not assigned here, so a network error reports whatever model already holds, which
     * is null by default.
     */
    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new ChangePasswordParser();
        this.url = requestUrl;
        // The body is the model serialised as ChangePasswordReqModel.
        sendRequest(new Gson().toJson(model, ChangePasswordReqModel.class));
    }
}
