/*
 * Files a transaction complaint. The constructor stores the activity and turns on progress display
 * and masking. sendTransactionComplaint fills in the listener, a TransactionComplaintParser and
 * the trans_complain_req URL, then sends the model as TransactionComplaintReq JSON.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.TransactionComplaintReq;
import billpay.parser.TransactionComplaintParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class TransactionComplaintRequest extends BaseRequest {

    public TransactionComplaintRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    /**
     * The listener, parser and URL are set before sendRequest runs, and any values from a previous
     * call on this instance are replaced.
     */
    public final void sendTransactionComplaint(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new TransactionComplaintParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "trans_complain_req";
        sendRequest(new Gson().toJson(model, TransactionComplaintReq.class));
    }
}
