/*
 * Fetches the card list by posting a Gson-serialized AtmCardListReq, with AtmCardListParser
 * reading the reply. The constructor takes an AtmGreenPinReqActvitiy and sets progress to Show and
 * masking to mask.
 */
package Request;

import Interface.onReply;

import Model.AtmCardListReq;
import Model.BaseModel;

import Parser.AtmCardListParser;

import com.lanvator.mobipro.AtmGreenPinReqActvitiy;
import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class AtmCardListRequest extends BaseRequest {

    public AtmCardListRequest(AtmGreenPinReqActvitiy activiy)
    {

        this.activity = activiy;
        this.progress = MyEnum.displayProgress.Show;
        masking = MyEnum.isMasking.mask;

    }
    public final void sendRequest(onReply reply, BaseModel model)
    {

        this.reply = reply;
        this.parser = new AtmCardListParser();
        int urlBase= URLGenerator.urlType;
        // This URL is the ATM PIN base from URLGenerator with "get_active_card" appended, not one
        // built by ViewUtils.appendUrl.
        this.url = URLGenerator.getBASEATMPINAPI() + "get_active_card";
        sendRequest(new Gson().toJson(model, AtmCardListReq.class));

    }
}
