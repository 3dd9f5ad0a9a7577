/*
 * Requests today's SMS details. The constructor binds an Activity and a URL, and each send sets
 * reply, parser and url, then forwards the serialized TodaysSMSDtlsReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.TodaysSMSDtlsReqModel;

import Parser.TodaysSMSDtlsParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class TodaysSMSDtlsRequest extends BaseRequest {
    public final String url22;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new TodaysSMSDtlsParser();
        // Copied on each call from the final url22, set in the constructor.
        url = url22;
        String data = new Gson().toJson(model, TodaysSMSDtlsReqModel.class);
        sendRequest(data);
    }

    public TodaysSMSDtlsRequest(Activity activity,String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url22 = url;
    }
}
