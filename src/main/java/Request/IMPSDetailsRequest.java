/*
 * Calls "get_imps_trn_dtl" under the general base URL, not the IMPS base URL used by the P2P
 * requests. sendRequest records the reply and IMPSDetailsParser, then delegates the Gson JSON of
 * the model.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.IMPSDetailsReqModel;

import Parser.IMPSDetailsParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class IMPSDetailsRequest extends BaseRequest {
    public IMPSDetailsRequest (Activity activity) {
        super();
        this.activity =  activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendRequest(onReply reply, BaseModel model) {
        this.reply = reply;

        this.parser = new IMPSDetailsParser();

        url = URLGenerator.getBASEURL() + "get_imps_trn_dtl";

        Gson gson = new Gson();
        String json = gson.toJson(model, IMPSDetailsReqModel.class);

        sendRequest(json);
    }
}
