/*
 * Posts a Gson-serialized ASBAAccReq to the "get_asba_dpid" endpoint through BaseRequest's
 * sendRequest. The constructor sets progress to Show and masking to mask, and ASBAAccParser reads
 * the reply.
 */
package Request;

import Interface.onReply;

import Model.ASBAAccReq;
import Model.BaseModel;

import Parser.ASBAAccParser;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class ASBAAccRequest extends BaseRequest {

    public ASBAAccRequest(FragmentActivity activity) {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }

    public final void execute(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new ASBAAccParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "get_asba_dpid");
        // reply, parser and url are all assigned before sendRequest is called with the JSON body.
        sendRequest(new Gson().toJson(model, ASBAAccReq.class));

    }
}
