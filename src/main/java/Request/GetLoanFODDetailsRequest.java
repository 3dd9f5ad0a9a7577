/*
 * Calls the "get_fod_acct_dtl" endpoint on the base URL. The constructor sets the activity and
 * display flags. sendRequest stores the callback and LoanFODDetailsParser, then sends the model
 * serialized as GetLoanFODDetailsReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.GetLoanFODDetailsReqModel;

import Parser.LoanFODDetailsParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class GetLoanFODDetailsRequest extends BaseRequest {
    /**
     * There is no explicit super() call, but Java still runs BaseRequest's no-argument constructor
     * first.
     */
    public GetLoanFODDetailsRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }
    public final void sendRequest(onReply reply, BaseModel model)
    {
        this.reply = reply;

        this.parser = new LoanFODDetailsParser();

        url =  URLGenerator.getBASEURL() + "get_fod_acct_dtl";

        Gson gson = new Gson();
        String json = gson.toJson(model, GetLoanFODDetailsReqModel.class);

        sendRequest(json);
    }
}
