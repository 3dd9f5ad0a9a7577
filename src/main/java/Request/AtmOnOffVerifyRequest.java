/*
 * Posts a Gson-serialized AtmOnOffVerifyReqModel to "acct_atm_onoff_req_verify" and reads the
 * reply with AtmOnOffVerifyParser. The constructor sets the activity, progress Show and masking
 * mask.
 */
package Request;

import Interface.onReply;

import Model.AtmOnOffVerifyReqModel;
import Model.BaseModel;

import Parser.AtmOnOffVerifyParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class AtmOnOffVerifyRequest extends BaseRequest {

    public AtmOnOffVerifyRequest(Activity activity)
    {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }

    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AtmOnOffVerifyParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "acct_atm_onoff_req_verify");
        // The one-argument call goes to the inherited sendRequest(String), after reply, parser and
        // url have been assigned.
        sendRequest(new Gson().toJson(model, AtmOnOffVerifyReqModel.class));

    }
}
