/*
 * Sends a Gson-serialized ASBAIPOReq to "get_asba_ipo_dtl", with ASBAIPOParser handling the
 * response. The constructor stores the activity and sets progress to Show and masking to mask.
 */
package Request;

import Interface.onReply;

import Model.ASBAIPOReq;
import Model.BaseModel;

import Parser.ASBAIPOParser;

import android.app.Activity;

import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import unnamed.ViewUtils;

import utility.MyEnum;

public class ASBAIPORequest extends BaseRequest {

    public ASBAIPORequest(Activity activity) {

        this.activity = activity;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }

    public final void execute(onReply reply, BaseModel model) {

        this.reply = reply;
        this.parser = new ASBAIPOParser();
        int urlBase= URLGenerator.urlType;
        this.url = ViewUtils.appendUrl(new StringBuilder(), "get_asba_ipo_dtl");
        // Gson serializes the model as ASBAIPOReq, so the caller passes an instance of that type.
        sendRequest(new Gson().toJson(model, ASBAIPOReq.class));

    }
}
