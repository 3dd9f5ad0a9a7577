/*
 * Cheque status inquiry: the URL comes from the constructor, the body is the model as
 * ChequeStatusInqReqModel JSON, and ChequeStatusInqParser is handed back with replies.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ChequeStatusInqReqModel;

import Parser.ChequeStatusInqParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ChequeStatusInqRequest extends BaseRequest {
    public final String requestUrl;

    public ChequeStatusInqRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.requestUrl = url;
    }

    /**
     * model is not assigned, so a network error passes the field's current value, null by default.
     */
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ChequeStatusInqParser();
        url = requestUrl;
        String data = new Gson().toJson(model, ChequeStatusInqReqModel.class);
        sendRequest(data);
    }
}
