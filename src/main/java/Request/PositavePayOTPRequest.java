/*
 * Verifies a positive-pay OTP by posting a PositavePayOTPReqModel as JSON to positive_pay_verify,
 * with progress shown and masking on as the constructor sets them.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.PositavePayOTPReqModel;

import Parser.PositavePayOTPParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class PositavePayOTPRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new PositavePayOTPParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "positive_pay_verify");
        String data = new Gson().toJson(model, PositavePayOTPReqModel.class);
        sendRequest(data);
    }

    /**
     * Requires an Activity; the progress and masking choices are fixed here, not passed in.
     */
    public PositavePayOTPRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
