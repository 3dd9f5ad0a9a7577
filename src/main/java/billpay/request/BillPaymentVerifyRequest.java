/*
 * Sends a bill payment verification through BaseRequest. The constructor stores the activity and
 * turns on progress display and masking. sendPaymentVerify then sets the reply listener, parser
 * and endpoint URL before it hands the model to the inherited sendRequest as JSON.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.BillPaymentVerifyReq;
import billpay.parser.BillPaymentVerifyParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class BillPaymentVerifyRequest extends BaseRequest {

    public BillPaymentVerifyRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendPaymentVerify(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new BillPaymentVerifyParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "payment_req_verify";
        // Gson writes the model using the fields of BillPaymentVerifyReq, not those of the
        // declared BaseModel type.
        sendRequest(new Gson().toJson(model, BillPaymentVerifyReq.class));
    }
}
