/*
 * Sends challan detail requests to a caller-given URL. Despite the category-style class name, it
 * binds TaxPayChallanDtlParser and serializes a TaxPayChallanDtlReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.TaxPayChallanDtlReqModel;

import Parser.TaxPayChallanDtlParser;

import android.app.Activity;

import com.google.gson.Gson;

import utility.MyEnum;

public class TaxPayChallanCategRequest extends BaseRequest {
    public final String url19;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new TaxPayChallanDtlParser();
        url = url19;
        String data = new Gson().toJson(model, TaxPayChallanDtlReqModel.class);
        sendRequest(data);
    }

    /**
     * The display flags are fixed here; only the Activity and the endpoint vary per instance.
     */
    public TaxPayChallanCategRequest(Activity activity, String url) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;
        this.url19 = url;
    }
}
