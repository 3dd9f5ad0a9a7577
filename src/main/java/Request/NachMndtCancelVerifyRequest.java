/*
 * Sends a cancel-verify call. The constructor fixes the activity, progress and masking settings,
 * then sendRequest serializes the model to JSON and passes it to the inherited string overload.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.NachMndtCancelVerifyReqModel;

import Parser.NachMndtCancelVerifyParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class NachMndtCancelVerifyRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new NachMndtCancelVerifyParser();
        // The endpoint name is concatenated straight onto the base URL, so no separator is
        // inserted here.
        url = URLGenerator.getBASEURL() + "nach_mndt_CancelVerify";
        String data = new Gson().toJson(model, NachMndtCancelVerifyReqModel.class);
        sendRequest(data);
    }

    public NachMndtCancelVerifyRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
