/*
 * Requests FD advice: the constructor sets up the spinner, and execute sends the model as
 * FDAdviceReqModel JSON to the get_fd_advice endpoint.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDAdviceReqModel;

import Parser.FDAdviceParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class FDAdviceRequest extends BaseRequest {

    public FDAdviceRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new FDAdviceParser();
        // Kept so that a network error returns the same model to the reply.
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "get_fd_advice");
        sendRequest(new Gson().toJson(model, FDAdviceReqModel.class));
    }
}
