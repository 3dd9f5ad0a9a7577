/*
 * Sends a ViewFundTransferReqModel as JSON to the ViewFundTransfer endpoint. Having no
 * constructor, it relies on BaseRequest for activity, progress and masking.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ViewFundTransferReqModel;

import Parser.ViewFundTransferDetailsParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class ViewFundTransferDetailsRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ViewFundTransferDetailsParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "ViewFundTransfer");
        String data = new Gson().toJson(model, ViewFundTransferReqModel.class);
        sendRequest(data);
    }
}
