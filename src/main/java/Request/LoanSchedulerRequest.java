/*
 * Posts the model as LoanSchedulerReqModel JSON to "loan_schd" and parses the reply with
 * LoanSchedulerParser. The constructor sets the activity with progress shown and masking on, and
 * the callback is stored before each send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.LoanSchedulerReqModel;

import Parser.LoanSchedulerParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class LoanSchedulerRequest extends BaseRequest {
    public LoanSchedulerRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new LoanSchedulerParser();
        url = URLGenerator.getBASEURL() + "loan_schd";
        String json = new Gson().toJson(model, LoanSchedulerReqModel.class);

        sendRequest(json);
    }
}
