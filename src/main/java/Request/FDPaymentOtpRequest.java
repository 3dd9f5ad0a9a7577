/*
 * Sends the model as FDPaymentOtpReq JSON to the fd_pay_verify endpoint, with the spinner shown.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDPaymentOtpReq;

import Parser.AtmOnOffParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class FDPaymentOtpRequest extends BaseRequest {

    public FDPaymentOtpRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        // Replies are routed with an AtmOnOffParser, so the receiver's onResponse sees that parser
        // type for this request.
        this.parser = new AtmOnOffParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "fd_pay_verify");
        sendRequest(new Gson().toJson(model, FDPaymentOtpReq.class));
    }
}
