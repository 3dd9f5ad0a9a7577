/*
 * Verify step of the transfer. Like its request counterpart, it takes the endpoint URL in the
 * constructor, keeps the model on the instance and sends it as P2AFundTransferVerifyReqModel JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.P2AFundTransferVerifyReqModel;

import Parser.P2AFundTransferVerifyParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class P2AFundTransferVerifyRequest extends BaseRequest {
public final String url15;
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new P2AFundTransferVerifyParser();
        this.model = model;
       url= url15;
        String data = new Gson().toJson(model, P2AFundTransferVerifyReqModel.class);
        sendRequest(data);
    }

    /**
     * url1 is stored in the final url15, and each send copies it into url unchanged.
     */
    public P2AFundTransferVerifyRequest(Activity activity, String url1) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url15 = url1;
    }
}
