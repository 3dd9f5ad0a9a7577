/*
 * Fetches scheduled transaction details by serializing a ScheduleDetailsReqModel and sending it to
 * view_schedule_trn. The reply and parser are set before the inherited send, and no constructor is
 * declared.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ScheduleDetailsReqModel;

import Parser.ScheduleDetailsParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class ScheduleDetailsRequest extends BaseRequest {
     public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ScheduleDetailsParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "view_schedule_trn");
        String data = new Gson().toJson(model, ScheduleDetailsReqModel.class);
        sendRequest(data);
    }

}
