/*
 * Calls "get_screen_msg". The constructor sets progress to NotShow and leaves masking at
 * BaseRequest's default. sendRequest then wires GetScreenMsg_Parser and the callback and sends the
 * serialized model.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;

import Parser.GetScreenMsg_Parser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class GetScreenMsg_Request extends BaseRequest
{
    public GetScreenMsg_Request(Activity activity)
    {
        super();
        this.activity = activity;
        this.progress = MyEnum.displayProgress.NotShow;
    }

    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;
        this.parser = new GetScreenMsg_Parser();
        url = URLGenerator.getBASEURL() + "get_screen_msg";
        String json = new Gson().toJson(model, GetScreenMsg_ReqModel.class);

        sendRequest(json);
    }
}
