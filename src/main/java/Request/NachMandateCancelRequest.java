/*
 * Posts a NachMandateCancelReqModel as JSON to the URL given at construction, with progress shown
 * and masking on. Each sendRequest stores the callback and NachMandateCancelParser and sets url
 * before the inherited call, which takes only the JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.NachMandateCancelReqModel;

import Parser.NachMandateCancelParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class NachMandateCancelRequest extends BaseRequest {
    public final String requestUrl;

    public NachMandateCancelRequest(Activity activity, String vertURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = vertURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new NachMandateCancelParser();
        url = requestUrl;
        Gson gson = new Gson();
        // Serializing by the declared class uses that type's fields, not those of the runtime
        // class of model.
        String json = gson.toJson(model, NachMandateCancelReqModel.class);
        sendRequest(json);
    }
}
