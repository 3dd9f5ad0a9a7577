/*
 * Submits a tax payment. The constructor stores a caller URL in url20, and sendRequest copies it
 * into url, serializes a TaxPayReqModel and forwards the JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.TaxPayReqModel;

import Parser.TaxPayParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class TaxPayRequest extends BaseRequest {
/**
 * Public and non-final, so it can be changed after construction; each send uses its value at call
 * time.
 */
public String url20;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new TaxPayParser();
        url = url20;
        String data = new Gson().toJson(model, TaxPayReqModel.class);
        sendRequest(data);
    }

    public TaxPayRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url20 = url;
    }
}
