/*
 * Sends an FD OTP request by turning the given model into JSON and sending it to the fd_trn_verify
 * URL, with FdOtpVerifyParser set to read the reply.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FdRequestOtpReq;

import Parser.FdOtpVerifyParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class FdReqOtpRequest extends BaseRequest {

    /**
     * Every request built here shows progress with masking turned on.
     */
    public FdReqOtpRequest(Activity activity) {
        super();
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }


    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new FdOtpVerifyParser();
        url = URLGenerator.getBASEURL() + "fd_trn_verify";

        Gson gson = new Gson();
        // Gson serializes the model as FdRequestOtpReq, whatever its declared type is.
        String json = gson.toJson(model, FdRequestOtpReq.class);

        sendRequest(json);
    }
}
