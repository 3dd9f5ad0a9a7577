/*
 * Posts to the URL passed at construction. The constructor sets the activity, shown progress and
 * masking. sendRequest installs JointAccountDetailsParser and the callback, then sends the model
 * serialized as JointAccountDetailsReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.JointAccountDetailsReqModel;

import Parser.JointAccountDetailsParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class JointAccountDetailRequest extends BaseRequest {
    public final String requestUrl;

    public JointAccountDetailRequest(Activity activity, String verifyURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        requestUrl = verifyURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new JointAccountDetailsParser();
        url = requestUrl;
        Gson gson = new Gson();
        String json = gson.toJson(model,  JointAccountDetailsReqModel.class);
        sendRequest(json);
    }
}
