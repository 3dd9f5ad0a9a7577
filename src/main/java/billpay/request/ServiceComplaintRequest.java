/*
 * Files a service complaint. The constructor records the activity and enables progress display and
 * masking. sendServiceComplaint sets the listener, a ServiceComplaintParser and the
 * service_complain_req URL before it sends the model as JSON.
 */
package billpay.request;

import Interface.onReply;

import Model.BaseModel;

import Request.BaseRequest;

import android.app.Activity;

import billpay.model.ServiceComplaintReq;
import billpay.parser.ServiceComplaintParser;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class ServiceComplaintRequest extends BaseRequest {

    public ServiceComplaintRequest(Activity activity) {
        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        this.masking = MyEnum.isMasking.mask;
    }

    public final void sendServiceComplaint(onReply listener, BaseModel model) {
        this.reply = listener;
        this.parser = new ServiceComplaintParser();
        this.url = URLGenerator.getBASEBBPSAPI() + "service_complain_req";
        // Gson serializes the model as ServiceComplaintReq rather than by its declared BaseModel
        // type.
        sendRequest(new Gson().toJson(model, ServiceComplaintReq.class));
    }
}
