/*
 * Posts the model, serialized as InsurComReqModel, to "pmby_insur_comp" and parses the reply with
 * InsurCompParser. Without a constructor, the activity and display flags stay at BaseRequest's
 * defaults.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.InsurComReqModel;

import Parser.InsurCompParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

public class InsurCompRequest extends BaseRequest {
    public final void sendRequest(onReply reply, BaseModel model) {
        this.reply = reply;

        this.parser = new InsurCompParser();

        url = URLGenerator.getBASEURL() + "pmby_insur_comp";

        Gson gson = new Gson();
        String json = gson.toJson(model, InsurComReqModel.class);

        sendRequest(json);
    }
}
