/*
 * Fetches account details from a URL passed at construction. It serializes a
 * ShAccountDetailsReqModel and hands the JSON to the inherited send, along with the reply callback
 * and parser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ShAccountDetailsReqModel;

import Parser.ShAccountDetailsParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ShAccountDetailsRequest extends BaseRequest {

    /**
     * Final and set only in the constructor; every send reuses it.
     */
    public final String url17;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ShAccountDetailsParser();
        url = url17;
        String data = new Gson().toJson(model, ShAccountDetailsReqModel.class);
        sendRequest(data);
    }

    public ShAccountDetailsRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url17 = url;
    }

}
