/*
 * Posts an ImpsTrnBenfBankInqReqModel as JSON to a URL supplied by the caller. The constructor
 * fixes the activity, shown progress, masking and endpoint. sendRequest sets the callback and
 * parser before delegating.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ImpsTrnBenfBankInqReqModel;

import Parser.ImpsTrnBenfBankInqParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ImpsTrnBenfBankInqRequest extends BaseRequest {
    public final String requestUrl;

    public ImpsTrnBenfBankInqRequest(Activity activity, String verifyURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        requestUrl = verifyURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new ImpsTrnBenfBankInqParser();
        // The URL is reset from the final requestUrl on every call, so repeated sends hit the same
        // endpoint.
        url = requestUrl;
        Gson gson = new Gson();
        String json = gson.toJson(model,  ImpsTrnBenfBankInqReqModel.class);
        sendRequest(json);
    }
}
