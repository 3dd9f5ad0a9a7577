/*
 * Updates a remark. sendRequest appends update_remark to the base URL, sets a parser and reply,
 * serializes the passed model as UpdateNarrationReqModel and forwards the JSON.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.UpdateNarrationReqModel;

import Parser.UpdateNarrationParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class UpdateNarrationRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new UpdateNarrationParser();
        // The base URL and endpoint name are joined by plain concatenation, with no separator
        // added.
        url = URLGenerator.getBASEURL() + "update_remark";
        this.model = new UpdateNarrationReqModel();
        String data = new Gson().toJson(model, UpdateNarrationReqModel.class);
        sendRequest(data);
    }

    public UpdateNarrationRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
