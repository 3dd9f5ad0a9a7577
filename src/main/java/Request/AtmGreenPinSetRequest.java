/*
 * Sends a Gson-serialized AtmGreenPinSetReqModel to the ATM PIN API's "pin_set_req" path, with
 * progress set to Show and masking to mask.
 */
package Request;

import Interface.onReply;

import Model.AtmGreenPinSetReqModel;
import Model.BaseModel;

import Parser.AtmGreenPinOtpVerifyParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class AtmGreenPinSetRequest extends BaseRequest {

    public AtmGreenPinSetRequest(Activity activity)
    {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }

    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        // The response to a PIN-set request is read with AtmGreenPinOtpVerifyParser.
        this.parser = new AtmGreenPinOtpVerifyParser();
        int urlBase= URLGenerator.urlType;
        this.url = URLGenerator.getBASEATMPINAPI() + "pin_set_req";
        sendRequest(new Gson().toJson(model, AtmGreenPinSetReqModel.class));

    }
}
