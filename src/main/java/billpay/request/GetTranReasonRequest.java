/*
 * Requests the transaction reasons. The constructor records the activity and enables progress
 * display and masking. sendTransactionReason then sets the listener, a GetTransReaonsParser and
 * the get_transaction_reason URL and sends the model as JSON.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.GetTranReasonReq;
import billpay.parser.GetTransReaonsParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class GetTranReasonRequest extends BaseRequest {

    public GetTranReasonRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendTransactionReason(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new GetTransReaonsParser();
        // The endpoint name is joined directly to the base from getBASEBBPSAPI, and no separator
        // is inserted.
        this.url = URLGenerator.getBASEBBPSAPI() + "get_transaction_reason";
        sendRequest(new Gson().toJson(model, GetTranReasonReq.class));
    }
}
