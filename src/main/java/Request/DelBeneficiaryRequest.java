/*
 * Sends the model as DelBeneficiaryReqModel JSON, pairing the reply with a DelBeneficiaryParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.DelBeneficiaryReqModel;

import Parser.DelBeneficiaryParser;

import com.google.gson.Gson;

public class DelBeneficiaryRequest extends BaseRequest {

    /**
     * Overloads the inherited sendRequest(String), which its last line calls with the JSON.
     */
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new DelBeneficiaryParser();
        this.model = model;
        Gson gson = new Gson();
        String json = gson.toJson(model,  DelBeneficiaryReqModel.class);
        sendRequest(json);
    }
}
