/*
 * Posts a LogOutReqModel as JSON to the URL given at construction, with progress hidden but
 * masking on. The constructor takes a BaseActivity rather than a plain Activity.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.LogOutReqModel;

import Parser.LogOutParser;

import com.lanvator.mobipro.BaseActivity;
import com.google.gson.Gson;

import utility.MyEnum;

public class LogOutRequest extends BaseRequest {
    public final String requestUrl;

    public LogOutRequest(BaseActivity activity, String verifyURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.NotShow;
        this.masking = MyEnum.isMasking.mask;
        requestUrl = verifyURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new LogOutParser();
        // The inherited url is refreshed from the final requestUrl on every call.
        url = requestUrl;
        Gson gson = new Gson();
        String json = gson.toJson(model,  LogOutReqModel.class);
        sendRequest(json);
    }
}
