/*
 * Sends a NomineeReq model as JSON to the get_relation_ind endpoint, setting the parser and reply
 * callback before the inherited send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.NomineeReq;

import Parser.NomineeParser;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class NomineeRequest extends BaseRequest {

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new NomineeParser();
        url = ViewUtils.appendUrl(new StringBuilder(), "get_relation_ind");
        // Gson writes the fields of NomineeReq, so callers are expected to pass that model type.
        String data = new Gson().toJson(model, NomineeReq.class);
        sendRequest(data);
    }

    public NomineeRequest(FragmentActivity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }

}
