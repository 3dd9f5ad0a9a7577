/*
 * Serializes a PMBYReqModel and sends it to pmby_reg. With no constructor of its own, activity,
 * progress and masking keep whatever BaseRequest gives them.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.PMBYReqModel;

import Parser.PMBYParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class PMBYRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new PMBYParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "pmby_reg");
        String data = new Gson().toJson(model, PMBYReqModel.class);
        sendRequest(data);
    }
}
