/*
 * Submits a model to the "fd_trn_req" endpoint on the base URL. The constructor fixes the activity
 * and the display flags. sendRequest stores the reply callback and FDReqSubmitParser, builds the
 * URL, serializes the model with Gson and hands the JSON to the inherited send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDReqSubmitReq;

import Parser.FDReqSubmitParser;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class FDReqSubmitRequest extends BaseRequest {
    public FDReqSubmitRequest (FragmentActivity activity) {
        super();
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

public final void sendRequest(onReply reply, BaseModel model)
{
    this.reply = reply;
    this.parser = new FDReqSubmitParser();
    url = URLGenerator.getBASEURL() + "fd_trn_req";

    Gson gson = new Gson();
    // Passing FDReqSubmitReq.class makes Gson serialize by that declared type, not by the runtime
    // class of model.
    String json = gson.toJson(model, FDReqSubmitReq.class);

    sendRequest(json);
}
}
