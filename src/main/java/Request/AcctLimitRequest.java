/*
 * Serializes an AcctLimitReqModel with Gson and sends it to the "get_acct_limit" endpoint built by
 * ViewUtils.appendUrl. AcctLimitParser is set as the parser for the response.
 */
package Request;

import Interface.onReply;

import Model.AcctLimitReqModel;
import Model.BaseModel;

import Parser.AcctLimitParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

public class AcctLimitRequest extends BaseRequest {


    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AcctLimitParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "get_acct_limit");
        sendRequest(new Gson().toJson(model, AcctLimitReqModel.class));

    }
}
