/*
 * Requests average balance data. The constructor takes the progress mode and builds url23 from the
 * base URL, and each send copies url23 into url and forwards the serialized
 * ViewAverageBalanceReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ViewAverageBalanceReqModel;

import Parser.ViewaveragebalanceParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class ViewaveragebalanceRequest extends BaseRequest {
    /**
     * Public and mutable, so a caller may repoint it after construction; the send reads it at call
     * time.
     */
    public String url23;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ViewaveragebalanceParser();
        url = url23;
        String data = new Gson().toJson(model, ViewAverageBalanceReqModel.class);
        sendRequest(data);
    }

    public ViewaveragebalanceRequest(Activity activity, MyEnum.displayProgress displayProgress) {
        this.activity = activity;
        this.progress = displayProgress;
        masking = MyEnum.isMasking.mask;
        url23 = URLGenerator.getBASEURL() + "view_average_balance";
    }
}
