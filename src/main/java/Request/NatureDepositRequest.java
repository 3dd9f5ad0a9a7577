/*
 * Serializes a NatureDepositReq model and sends it to the get_fd_acct_type endpoint, after the
 * constructor has set the activity, progress and masking flags.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.NatureDepositReq;

import Parser.NatureDepositParser;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class NatureDepositRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new NatureDepositParser();
        // The URL comes from ViewUtils.appendUrl with a new StringBuilder on each call, so builder
        // text from an earlier call is never reused.
        url = ViewUtils.appendUrl(new StringBuilder(), "get_fd_acct_type");
        String data = new Gson().toJson(model, NatureDepositReq.class);
        sendRequest(data);
    }

    public NatureDepositRequest(FragmentActivity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }

}
