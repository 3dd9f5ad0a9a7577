/*
 * Posts a ModifyBeneficiaryReqModel as JSON to requestUrl, a public mutable field that no
 * constructor sets, so callers must assign it before sendRequest. The activity and display flags
 * keep BaseRequest's defaults.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ModifyBeneficiaryReqModel;

import Parser.ModifyBeneficiaryParser;

import com.google.gson.Gson;

public class ModifyBeneficiaryRequest extends BaseRequest {
    public String requestUrl;

    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new ModifyBeneficiaryParser();
        url = requestUrl;
        Gson gson = new Gson();
        String json = gson.toJson(model,  ModifyBeneficiaryReqModel.class);
        sendRequest(json);
    }
}
