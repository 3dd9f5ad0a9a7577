/*
 * Verifies a card block: sets the shared request fields, builds the acct_atm_block_req_verify URL
 * and sends the model serialised as BlockCardVerifyReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.BlockCardVerifyReqModel;

import Parser.BlockCardVerifyParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class BlockCardVerifyRequest extends BaseRequest {

    /**
     * Stores the activity because the spinner, always requested here, needs it.
     */
    public BlockCardVerifyRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendRequest(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new BlockCardVerifyParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "acct_atm_block_req_verify");
        // Resolves to the inherited sendRequest(String) overload.
        sendRequest(new Gson().toJson(model, BlockCardVerifyReqModel.class));
    }
}
