/*
 * Sends the model as CancelMmidReqModel JSON and routes the reply to a CancelMmidParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.CancelMmidReqModel;

import Parser.CancelMmidParser;

import com.google.gson.Gson;

public class CancelMmidRequest extends BaseRequest {

    /**
     * Overloads the inherited sendRequest(String), which its last line calls.
     */
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new CancelMmidParser();
        this.model = model;
        Gson gson = new Gson();
        String json = gson.toJson(model,  CancelMmidReqModel.class);
        sendRequest(json);
    }
}
