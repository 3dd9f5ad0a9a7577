/*
 * Detailed statement request: the caller must set fullStatementUrl before sendRequest, because
 * each call copies it into url.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.DetailedStatementReqModel;

import Parser.DetailedStatementParser;

import com.google.gson.Gson;

public class DetailedStatementRequest extends BaseRequest {
    public String fullStatementUrl;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new DetailedStatementParser();
        url = fullStatementUrl;
        // The body is the argument serialised as DetailedStatementReqModel.
        String data = new Gson().toJson(model, DetailedStatementReqModel.class);
        sendRequest(data);
    }
}
