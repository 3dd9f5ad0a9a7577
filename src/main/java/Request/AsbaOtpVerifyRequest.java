/*
 * Sends a body to the "asba_appl_req_verify" endpoint and parses the answer with
 * AsbaOtpVerifyParser. Gson serializes the model as AtmOnOffVerifyReqModel.
 */
package Request;

import Interface.onReply;

import Model.AtmOnOffVerifyReqModel;
import Model.BaseModel;

import Parser.AsbaOtpVerifyParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

public class AsbaOtpVerifyRequest extends BaseRequest {

    public final void execute(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AsbaOtpVerifyParser();
        int urlBase = URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "asba_appl_req_verify");
        sendRequest(new Gson().toJson(model, AtmOnOffVerifyReqModel.class));

    }
}
