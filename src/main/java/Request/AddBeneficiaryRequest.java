/*
 * Sends a Gson-serialized AddBeneficiaryReqModel to an endpoint the caller supplies at
 * construction. Progress is set to Show and masking to mask, and AddBeneficiaryParser reads the
 * response.
 */
package Request;

import Interface.onReply;

import Model.AddBeneficiaryReqModel;
import Model.BaseModel;

import Parser.AddBeneficiaryParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class AddBeneficiaryRequest extends BaseRequest {
    public final String endpoint;

    public AddBeneficiaryRequest(Activity activity, String endpoint)
    {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

        this.endpoint=endpoint;

    }

    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AddBeneficiaryParser();
        // The stored endpoint is used as the whole URL; no base prefix is added here.
        this.url = endpoint;
        sendRequest(new Gson().toJson(model, AddBeneficiaryReqModel.class));

    }
}
