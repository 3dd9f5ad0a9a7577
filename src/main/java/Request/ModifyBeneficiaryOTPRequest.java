/*
 * Posts a ModifyBeneficiaryOTPReqModel as JSON to a URL fixed at construction, with progress shown
 * and masking on. sendRequest installs ModifyBeneficiaryOTPParser and the callback, copies
 * requestUrl into url, then delegates.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ModifyBeneficiaryOTPReqModel;

import Parser.ModifyBeneficiaryOTPParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class ModifyBeneficiaryOTPRequest extends BaseRequest {
    public final String requestUrl ;

    public ModifyBeneficiaryOTPRequest(Activity activity, String vertURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = vertURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new ModifyBeneficiaryOTPParser();

        url = requestUrl;

        // The fully qualified Gson type names the same class as the import, so behaviour is
        // unchanged.
        com.google.gson.Gson gson = new Gson();
        String json = gson.toJson(model, ModifyBeneficiaryOTPReqModel.class);

        sendRequest(json);
    }
}
