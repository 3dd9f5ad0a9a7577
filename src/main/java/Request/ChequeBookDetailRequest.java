/*
 * Fetches cheque book details from a URL given at construction, and parses replies with
 * ChequeBookDetailParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ChequeBookDetailReqModel;
import Model.ChequeBookDetailsResModel;

import Parser.ChequeBookDetailParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ChequeBookDetailRequest extends BaseRequest {
    public final String requestUrl;

    public ChequeBookDetailRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.requestUrl = url;
    }

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ChequeBookDetailParser();
        // A network error reports this fresh, empty ChequeBookDetailsResModel rather than the
        // request model passed in.
        this.model = new ChequeBookDetailsResModel();
        url = requestUrl;
        // The argument model, not the field, is what gets serialised.
        String data = new Gson().toJson(model, ChequeBookDetailReqModel.class);
        sendRequest(data);
    }
}
