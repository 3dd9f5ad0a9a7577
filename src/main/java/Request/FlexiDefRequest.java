/*
 * Calls the "get_fd_flexi_def" endpoint. sendRequest records the callback and FlexiDefParser,
 * builds the URL, turns the model into JSON and passes it to the inherited string overload.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FlexiDefReq;

import Parser.FlexiDefParser;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class FlexiDefRequest extends BaseRequest {
    public FlexiDefRequest (FragmentActivity activity) {
        super();
this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
}

public final void sendRequest(onReply reply, BaseModel model)
{
    this.reply = reply;
    this.parser = new FlexiDefParser();
    url =  URLGenerator.getBASEURL() + "get_fd_flexi_def";

    Gson gson = new Gson();
    // Gson serializes by FlexiDefReq's fields, whatever the runtime class of model is.
    String json = gson.toJson(model, FlexiDefReq.class);

    sendRequest(json);
}
}
