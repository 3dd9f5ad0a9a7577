/*
 * Verifies against "p2p_trn_verify" on the IMPS base URL. sendRequest sets the reply handler and
 * parser and keeps the model in the inherited field. It then serializes the model as
 * FundTransferP2PVerifyReqModel and sends the JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FundTransferP2PVerifyReqModel;

import Parser.FundTransferP2PVerifyParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class FundTransferVerifyP2PRequest extends BaseRequest {
    public FundTransferVerifyP2PRequest (Activity activity) {
        super();

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new FundTransferP2PVerifyParser();

        // The caller's model is also stored on the inherited model field, not only serialized.
        this.model = model;
        url = URLGenerator.getBASEIMPSURL() + "p2p_trn_verify";
        String json = new Gson().toJson(model, FundTransferP2PVerifyReqModel.class);
        sendRequest(json);
    }
}
