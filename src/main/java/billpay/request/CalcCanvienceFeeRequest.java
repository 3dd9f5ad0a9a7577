/*
 * Asks for the convenience fee on a bill. The constructor stores the activity and enables progress
 * display and masking. sendCalcConvenienceFee sets the listener, parser and endpoint before it
 * sends the model serialized as CalcConvenienceFeeReq.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.CalcConvenienceFeeReq;
import billpay.parser.CalcConvienceFeeParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class CalcCanvienceFeeRequest extends BaseRequest {

    public CalcCanvienceFeeRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendCalcConvenienceFee(onReply listener, BaseModel model) {
        // These inherited fields are overwritten on every call, so reusing one instance always
        // replies to the latest listener.
        this.reply = listener;
        this.parser = new CalcConvienceFeeParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "calc_convenience_fee";
        sendRequest(new Gson().toJson(model, CalcConvenienceFeeReq.class));
    }
}
