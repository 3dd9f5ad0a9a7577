/*
 * Serializes an AtmOnOffReqModel with Gson and sends it to "acct_atm_onoff_req", built by
 * ViewUtils.appendUrl. AtmOnOffParser is set to parse the response.
 */
package Request;

import Interface.onReply;

import Model.AtmOnOffReqModel;
import Model.BaseModel;

import Parser.AtmOnOffParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

public class AtmOnOffRequest extends BaseRequest {

    public final void execute(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AtmOnOffParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "acct_atm_onoff_req");
        sendRequest(new Gson().toJson(model, AtmOnOffReqModel.class));
    }
}
