/*
 * Creates a scheduled transaction. sendRequest points url at schedule_trn, serializes the model as
 * ScheduleTransactionReqModel and passes the JSON to the inherited overload, while the default
 * constructor leaves the display settings to BaseRequest.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ScheduleTransactionReqModel;

import Parser.ScheduleTransactionParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class ScheduleTransactionRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ScheduleTransactionParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "schedule_trn");
        String data = new Gson().toJson(model, ScheduleTransactionReqModel.class);
        sendRequest(data);
    }

}
