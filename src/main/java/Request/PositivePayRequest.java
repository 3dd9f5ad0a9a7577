/*
 * Sends a PositavePayReqModel as JSON to positive_pay_req. Having no constructor, it leaves
 * activity, progress and masking as BaseRequest sets them.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.PositavePayReqModel;

import Parser.PositavePayParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class PositivePayRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new PositavePayParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "positive_pay_req");
        String data = new Gson().toJson(model, PositavePayReqModel.class);
        sendRequest(data);
    }
}
