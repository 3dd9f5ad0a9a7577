/*
 * Posts a Gson-serialized AtmGreenPinOTPSarvatraReqModel to the ATM PIN API's "verify_otp_req"
 * path, and reads the response with AtmGreenPinOtpSarvatraVerifyParser. Progress is set to Show
 * and masking to mask.
 */
package Request;

import Interface.onReply;

import Model.AtmGreenPinOTPSarvatraReqModel;
import Model.BaseModel;

import Parser.AtmGreenPinOtpSarvatraVerifyParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class AtmGreenPinOTPSarvatraRequest extends BaseRequest {

    public AtmGreenPinOTPSarvatraRequest(Activity activity)
    {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }

    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AtmGreenPinOtpSarvatraVerifyParser();
        int urlBase= URLGenerator.urlType;
        // The full URL is URLGenerator's ATM PIN base followed directly by "verify_otp_req", so
        // the base must carry any separator itself.
        this.url = URLGenerator.getBASEATMPINAPI() + "verify_otp_req";
        sendRequest(new Gson().toJson(model, AtmGreenPinOTPSarvatraReqModel.class));
    }
}
