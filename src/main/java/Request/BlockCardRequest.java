/*
 * Blocks a card: sets reply, parser and model, serialises the model as BlockCardReqModel and sends
 * it to the acct_atm_block_req endpoint.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.BlockCardReqModel;

import Parser.BlockCardParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class BlockCardRequest extends BaseRequest {

    /**
     * With no constructor, activity and progress stay null, so no spinner is shown.
     */
    public final void sendRequest(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new BlockCardParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "acct_atm_block_req");
        sendRequest(new Gson().toJson(model, BlockCardReqModel.class));
    }
}
