/*
 * Cancels a scheduled transaction by sending a ScheduleTrnCancelReqModel as JSON to
 * cancel_schedule_trn, parsed by ScheduleTransactionCancelParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ScheduleTrnCancelReqModel;

import Parser.ScheduleTransactionCancelParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class ScheduleTrnCancelRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        // A new parser is created on each call, so sends never share one parser instance.
        parser = new ScheduleTransactionCancelParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "cancel_schedule_trn");
        String data = new Gson().toJson(model, ScheduleTrnCancelReqModel.class);
        sendRequest(data);
    }
}
