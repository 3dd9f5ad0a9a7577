/*
 * Posts a ViewChequeInstruReqModel as JSON to the view_clg_trn endpoint under the base URL, with
 * the constructor fixing progress and masking.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ViewChequeInstruReqModel;

import Parser.ViewChequeInstruParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class ViewChequeInstruRequest extends BaseRequest {
    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ViewChequeInstruParser();
        // Plain concatenation, so the base URL must already end with any separator the path needs.
        url = URLGenerator.getBASEURL() + "view_clg_trn";
        // Gson writes the fields of ViewChequeInstruReqModel, so pass that type.
        String data = new Gson().toJson(model, ViewChequeInstruReqModel.class);
        sendRequest(data);
    }

    public ViewChequeInstruRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
    }
}
