/*
 * Submits an FD payment: the constructor enables the spinner, and execute sends the model as
 * FDPaymentSubmitReq JSON to the fd_pay_req endpoint.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDPaymentSubmitReq;

import Parser.FDPaymentSubmitParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class FDPaymentSubmitRequest extends BaseRequest {

    public FDPaymentSubmitRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    /**
     * Sets reply, parser and model before sending, because the Volley callbacks read them.
     */
    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new FDPaymentSubmitParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "fd_pay_req");
        sendRequest(new Gson().toJson(model, FDPaymentSubmitReq.class));
    }
}
