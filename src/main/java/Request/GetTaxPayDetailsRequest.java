/*
 * Posts a GetTaxPayDetailsReqModel as JSON to the URL given at construction, with progress shown
 * and masking on. GetTaxPayDetailsParser is installed on each call before delegating to the
 * inherited send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.GetTaxPayDetailsReqModel;

import Parser.GetTaxPayDetailsParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class GetTaxPayDetailsRequest extends BaseRequest {
    public final String requestUrl;

    public GetTaxPayDetailsRequest(Activity activity, String vertURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = vertURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new GetTaxPayDetailsParser();

        url = requestUrl;

        Gson gson = new Gson();
        String json = gson.toJson(model, GetTaxPayDetailsReqModel.class);

        sendRequest(json);
    }
}
