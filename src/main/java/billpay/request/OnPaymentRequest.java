/*
 * Submits a bill payment. The constructor stores the activity with progress display and masking
 * turned on. sendOnPayment sets the listener, an OnPaymentParse and the payment_req URL, then
 * sends the model serialized as OnPaymentReq.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.OnPaymentReq;
import billpay.parser.OnPaymentParse;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class OnPaymentRequest extends BaseRequest {

    public OnPaymentRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    /**
     * Each call replaces the reply, parser and url left on this instance by any earlier call.
     */
    public final void sendOnPayment(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new OnPaymentParse();
        this.url = URLGenerator.getBASEBBPSAPI() + "payment_req";
        sendRequest(new Gson().toJson(model, OnPaymentReq.class));
    }
}
