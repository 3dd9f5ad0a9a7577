/*
 * Posts to a URL fixed at construction. sendRequest sets the reply and
 * GetNachMandateDetailsParser, points the inherited url at requestUrl and passes the model's Gson
 * JSON to the inherited string sendRequest.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.GetNachMandateDetailsReqModel;

import Parser.GetNachMandateDetailsParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class GetNachMandateDetailsRequest extends BaseRequest {
    public final String requestUrl;

    public GetNachMandateDetailsRequest(Activity activity, String vertURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = vertURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new GetNachMandateDetailsParser();
        // The inherited url field is overwritten on each call, so it matches requestUrl at send
        // time.
        url = requestUrl;
        Gson gson = new Gson();
        String json = gson.toJson(model, GetNachMandateDetailsReqModel.class);
        sendRequest(json);
    }
}
