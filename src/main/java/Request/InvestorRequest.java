/*
 * Posts the model as InvestorReq JSON to "get_asba_inv_category", with InvestorParser as the reply
 * parser. There is no constructor, so activity, progress and masking keep whatever BaseRequest
 * assigns by default.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.InvestorReq;

import Parser.InvestorParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

public class InvestorRequest extends BaseRequest {
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new InvestorParser();

        url = URLGenerator.getBASEURL() + "get_asba_inv_category";

        Gson gson = new Gson();
        String json = gson.toJson(model, InvestorReq.class);

        sendRequest(json);
    }
}
