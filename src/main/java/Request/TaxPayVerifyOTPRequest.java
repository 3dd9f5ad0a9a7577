/*
 * Verifies a tax payment OTP by posting a TaxPayVerifyOTPReqModel as JSON to the URL fixed in the
 * constructor, with the reply and parser set before the hand-off.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.TaxPayVerifyOTPReqModel;

import Parser.TaxPayVerifyOTPParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class TaxPayVerifyOTPRequest extends BaseRequest {
    /**
     * Final, so the endpoint stays bound for the instance's whole life.
     */
    public final String url21;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new TaxPayVerifyOTPParser();
        url = url21;
        String data = new Gson().toJson(model, TaxPayVerifyOTPReqModel.class);
        sendRequest(data);
    }

    public TaxPayVerifyOTPRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url21 = url;
    }
}
