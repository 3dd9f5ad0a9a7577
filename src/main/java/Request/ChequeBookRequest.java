/*
 * Cheque book request: the URL is fixed at construction, the body is the model serialised as
 * ChequeBookReqModel, and replies go with a ChequeBookParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ChequeBookReqModel;

import Parser.ChequeBookParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ChequeBookRequest extends BaseRequest {
    public final String requestUrl;

    public ChequeBookRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.requestUrl = url;
    }

    /**
     * model is left unset, so onNetworkError receives null unless it was set elsewhere.
     */
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ChequeBookParser();
        url = requestUrl;
        String data = new Gson().toJson(model, ChequeBookReqModel.class);
        sendRequest(data);
    }
}
