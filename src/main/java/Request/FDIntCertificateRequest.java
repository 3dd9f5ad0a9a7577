/*
 * Requests an FD interest certificate from the fd_int_certi endpoint, sending the model as
 * FDIntCertificateReqModel.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.FDIntCertificateReqModel;

import Parser.FDIntCertificateParser;

import com.google.gson.Gson;

import unnamed.ViewUtils;

public class FDIntCertificateRequest extends BaseRequest {

    /**
     * No constructor sets activity or progress, so no spinner is shown.
     */
    public final void execute(onReply reply, BaseModel model) {
        this.reply = reply;
        this.parser = new FDIntCertificateParser();
        this.model = model;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "fd_int_certi");
        sendRequest(new Gson().toJson(model, FDIntCertificateReqModel.class));
    }
}
