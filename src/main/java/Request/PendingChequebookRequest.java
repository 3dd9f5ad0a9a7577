/*
 * Queries pending chequebook data at a caller-supplied URL. The constructor fixes the URL and
 * display flags, and each send copies the URL into url and forwards the serialized
 * PendingChequebookReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.PendingChequebookReqModel;

import Parser.PendingChequebookParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class PendingChequebookRequest extends BaseRequest {
    public final String url16;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new PendingChequebookParser();
        // Reset from the final url16 on each call, so every send targets the URL given at
        // construction.
        url = url16;
        String data = new Gson().toJson(model, PendingChequebookReqModel.class);
        sendRequest(data);
    }

    public PendingChequebookRequest(Activity activity,String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url16 = url;
    }
}
