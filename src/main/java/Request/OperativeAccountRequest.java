/*
 * Posts to operative_account. The constructor lets the caller choose the progress mode, and
 * sendRequest serializes the passed model as OperativeAccountReqModel before handing the JSON to
 * the inherited send.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.OperativeAccountReqModel;

import Parser.OperativeAccountParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class OperativeAccountRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new OperativeAccountParser();
        this.model = new OperativeAccountReqModel();
        url = URLGenerator.getBASEURL() + "operative_account";
        String data = new Gson().toJson(model, OperativeAccountReqModel.class);
        sendRequest(data);
    }

    /**
     * Unlike most sibling requests, the progress display is a caller choice rather than fixed to
     * Show.
     */
    public OperativeAccountRequest(Activity activity, MyEnum.displayProgress displayProgress) {
        this.activity = activity;
        this.progress = displayProgress;
        masking = MyEnum.isMasking.mask;
    }

}
