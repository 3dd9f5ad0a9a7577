/*
 * Follows the same flow as MaturDtlRequest but against "get_mature_inst", serializing as
 * MaturityReq and parsing with MaturityParser. The constructor fixes a FragmentActivity, shown
 * progress and masking before any send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.MaturityReq;

import Parser.MaturityParser;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class MaturityRequest extends BaseRequest {
    public MaturityRequest(FragmentActivity activity) {
        super();
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

public final void sendRequest(onReply reply, BaseModel model)
{
    this.reply = reply;
    this.parser = new MaturityParser();
    // No separator is inserted, so the endpoint text is appended directly to the base URL.
    url =  URLGenerator.getBASEURL() + "get_mature_inst";

    Gson gson = new Gson();
    String json = gson.toJson(model, MaturityReq.class);

    sendRequest(json);
}
}
