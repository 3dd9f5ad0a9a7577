/*
 * Sends the model as CreateMmidReqModel JSON and routes the reply to a CreateMmidParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.CreateMmidReqModel;

import Parser.CreateMmidParser;

import com.google.gson.Gson;

public class CreateMmidRequest extends BaseRequest {

    /**
     * Overloads the inherited sendRequest(String), which its last line calls.
     */
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new CreateMmidParser();
        this.model = model;
        Gson gson = new Gson();
        String json = gson.toJson(model,  CreateMmidReqModel.class);
        sendRequest(json);
    }
}
