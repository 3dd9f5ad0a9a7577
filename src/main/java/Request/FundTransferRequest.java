/*
 * Sends a FundTransferReqModel to a URL that the caller passes at construction rather than one
 * built from URLGenerator. sendRequest copies that URL into the inherited url field, serializes
 * the model with Gson and delegates to the string overload.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FundTransferReqModel;

import Parser.FundTransferParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class FundTransferRequest extends BaseRequest {

    public final String requestUrl;

    public FundTransferRequest(Activity activity, String pdfURl) {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
        this.requestUrl = pdfURl;
    }

    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new FundTransferParser();

        // requestUrl is final, so every send from one instance goes to the same endpoint.
        url = requestUrl;

        Gson gson = new Gson();
        String json = gson.toJson(model, FundTransferReqModel.class);

        sendRequest(json);
    }
}
