/*
 * Posts the model as MaturDtlReq JSON to "get_mature_dtl", with MaturDtlParser handling the reply.
 * The constructor binds a FragmentActivity with progress shown and masking on. sendRequest sets
 * the callback, parser and url before its delegation, which passes only the JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.MaturDtlReq;

import Parser.MaturDtlParser;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class MaturDtlRequest extends BaseRequest {
    public MaturDtlRequest (FragmentActivity activity) {
        super();
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

public final void sendRequest(onReply reply, BaseModel model)
{
    this.reply = reply;
    this.parser = new MaturDtlParser();
    url = URLGenerator.getBASEURL() + "get_mature_dtl";

    Gson gson = new Gson();
    String json = gson.toJson(model, MaturDtlReq.class);

    sendRequest(json);
}
}
