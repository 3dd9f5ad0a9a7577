/*
 * Stop-cheque request: the URL is fixed at construction, the model is sent as ChequeStopReqModel
 * JSON, and replies carry a ChequeStopParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ChequeStopReqModel;

import Parser.ChequeStopParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ChequeStopRequest extends BaseRequest {
    public final String requestUrl;

    public ChequeStopRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.requestUrl = url;
    }

    /**
     * Leaves model unset, so onNetworkError gets null unless something else assigned it.
     */
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ChequeStopParser();
        url = requestUrl;
        String data = new Gson().toJson(model, ChequeStopReqModel.class);
        sendRequest(data);
    }
}
