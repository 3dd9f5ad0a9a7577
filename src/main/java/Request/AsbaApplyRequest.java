/*
 * Posts a Gson-serialized AsbaApplyReq to the "asba_appl_req" endpoint and hands AsbaApplyParser
 * the reply. The FragmentActivity constructor sets progress to Show and masking to mask.
 */
package Request;

import Interface.onReply;

import Model.AsbaApplyReq;
import Model.BaseModel;

import Parser.AsbaApplyParser;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class AsbaApplyRequest extends BaseRequest {

    public AsbaApplyRequest(FragmentActivity activity) {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }

    public final void execute(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new AsbaApplyParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "asba_appl_req");
        // reply, parser and url are assigned first, so they are in place when the inherited
        // sendRequest gets the JSON string.
        sendRequest(new Gson().toJson(model, AsbaApplyReq.class));
    }
}
