/*
 * Posts to a URL supplied by the caller. The constructor fixes the activity, shown progress,
 * masking and endpoint. Each sendRequest call sets the callback and GetBeneficiariesParser before
 * sending the model serialized by Gson.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.GetBeneficiariesReqModel;

import Parser.GetBeneficiariesParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class GetBeneficiariesRequest extends BaseRequest {
    public final String requestUrl;

    public GetBeneficiariesRequest(Activity activity, String vertURl) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = vertURl;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new GetBeneficiariesParser();

        url = requestUrl;

        Gson gson = new Gson();
        // A null model still serializes, producing the JSON text null.
        String json = gson.toJson(model, GetBeneficiariesReqModel.class);

        sendRequest(json);
    }
}
