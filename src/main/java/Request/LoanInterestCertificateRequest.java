/*
 * Calls "loan_int_certi". sendRequest sets the callback and parser and serializes the model as
 * LoanInterestCertificateReqModel. It then logs an info line under the tag LoanIntCertiRequest and
 * sends. The activity and display flags keep BaseRequest's defaults.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.LoanInterestCertificateReqModel;

import Parser.LoanInterestCertificateParser;

import android.util.Log;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

public class LoanInterestCertificateRequest extends BaseRequest {
    public final void sendRequest(onReply reply, BaseModel model) {

        this.reply = reply;

        this.parser = new LoanInterestCertificateParser();

        this.model = new LoanInterestCertificateReqModel();

        url = URLGenerator.getBASEURL() + "loan_int_certi";

        Gson gson = new Gson();
        String json = gson.toJson(model, LoanInterestCertificateReqModel.class);

        Log.i("LoanIntCertiRequest", "sendRequest: sending request");

        sendRequest(json);
    }
}
