/*
 * Fetches FD payment details: the model goes as FDPaymentReq JSON to the get_fd_pay_dtl endpoint,
 * and replies carry an FDPaymentParser.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDPaymentReq;

import Parser.FDPaymentParser;

import android.app.Activity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class FDPaymentRrequest extends BaseRequest {

    public FDPaymentRrequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    /**
     * The spinner shows because the constructor must run first to set activity and progress.
     */
    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new FDPaymentParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "get_fd_pay_dtl");
        sendRequest(new Gson().toJson(model, FDPaymentReq.class));
    }
}
