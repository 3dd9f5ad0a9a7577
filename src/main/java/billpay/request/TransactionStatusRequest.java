/*
 * Looks up a transaction's status. The constructor stores the activity and enables progress
 * display and masking. sendTransactionStatus sets the listener, a TransactionStatusParser and the
 * get_transaction_status URL, then sends the model as JSON.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.TransactionStatusReq;
import billpay.parser.TransactionStatusParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class TransactionStatusRequest extends BaseRequest {
    public TransactionStatusRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendTransactionStatus(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new TransactionStatusParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "get_transaction_status";
        // The model is serialized by the fields of TransactionStatusReq before it is passed to the
        // inherited sendRequest.
        sendRequest(new Gson().toJson(model, TransactionStatusReq.class));
    }
}
