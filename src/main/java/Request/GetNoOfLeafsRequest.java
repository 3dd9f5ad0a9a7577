/*
 * Queries the "cheque_leaf" endpoint with the model serialized as GetNoOfLeafsReqModel. There is
 * no constructor, so the activity and display flags are whatever BaseRequest sets by default.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.GetNoOfLeafsReqModel;

import Parser.GetNoOfLeafsParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

public class GetNoOfLeafsRequest extends BaseRequest {

    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new GetNoOfLeafsParser();

        this.model = new GetNoOfLeafsReqModel();

        url = URLGenerator.getBASEURL() + "cheque_leaf";

        Gson gson = new Gson();
        String json = gson.toJson(model, GetNoOfLeafsReqModel.class);

        sendRequest(json);
    }
}
