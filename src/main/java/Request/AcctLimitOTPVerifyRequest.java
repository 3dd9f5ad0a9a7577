/*
 * Posts a Gson-serialized AcctLimitOTPVerifyReqModel to "set_acct_limit_req_verify" and reads the
 * response with AcctLimitOTPParser. The constructor sets the activity, progress Show and masking
 * mask.
 */
package Request;

import Interface.onReply;

import Model.AcctLimitOTPVerifyReqModel;
import Model.BaseModel;

import Parser.AcctLimitOTPParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class AcctLimitOTPVerifyRequest extends BaseRequest {

    public AcctLimitOTPVerifyRequest(Activity activity)
    {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }

    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AcctLimitOTPParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "set_acct_limit_req_verify");
        // With one String argument, this call resolves to the inherited sendRequest overload, not
        // back to this two-argument method.
        sendRequest(new Gson().toJson(model, AcctLimitOTPVerifyReqModel.class));

    }
}
