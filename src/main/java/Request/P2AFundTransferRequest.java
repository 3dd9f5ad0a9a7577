/*
 * Sends a fund-transfer model to a URL the caller chooses at construction. It stores the model on
 * the instance, then serializes it and passes the JSON on.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.P2AFundTransferReqModel;

import Parser.P2AFundTransferParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class P2AFundTransferRequest extends BaseRequest {

        /**
         * Fixed once in the constructor and copied into url on every send.
         */
        public final String url14;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new P2AFundTransferParser();
        this.model = model;
        url = url14;
        String data = new Gson().toJson(model, P2AFundTransferReqModel.class);
        sendRequest(data);
    }

    public P2AFundTransferRequest(Activity activity, String url14) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url14=url14;
    }
}
