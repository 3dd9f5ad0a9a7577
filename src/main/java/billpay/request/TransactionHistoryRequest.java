/*
 * Fetches transaction history. The constructor records the activity with progress display and
 * masking on. sendTransactionHistory sets the listener, a TransactionHistoryParser and the
 * get_transaction_hist URL before it sends the model.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.TransactionHistroyReq;
import billpay.parser.TransactionHistoryParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class TransactionHistoryRequest extends BaseRequest {

    public TransactionHistoryRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendTransactionHistory(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new TransactionHistoryParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "get_transaction_hist";
        // The model is written using the fields of TransactionHistroyReq, not its declared
        // BaseModel type.
        sendRequest(new Gson().toJson(model, TransactionHistroyReq.class));
    }
}
