/*
 * Posts the model as FundTransferP2PReqModel JSON to "p2p_trn_req" on the IMPS base URL rather
 * than the general one. With no constructor, activity, progress and masking keep BaseRequest's
 * defaults.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FundTransferP2PReqModel;

import Parser.FundTransferP2PParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

public class FundTransferP2PRequest extends BaseRequest {
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new FundTransferP2PParser();

        url = URLGenerator.getBASEIMPSURL() + "p2p_trn_req";

        Gson gson = new Gson();
        String json = gson.toJson(model, FundTransferP2PReqModel.class);

        sendRequest(json);
    }
}
