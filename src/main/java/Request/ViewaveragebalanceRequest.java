package Request;

import Interface.onReply;

import Model.BaseModel;
import Model.ViewAverageBalanceReqModel;

import Parser.ViewaveragebalanceParser;

import com.google.gson.Gson;

public class ViewaveragebalanceRequest extends BaseRequest {
    public String url23;

    public void sendRequest(onReply rep, BaseModel model) {
        this.reply = rep;
        parser = new ViewaveragebalanceParser();
        url = url23;
        String data = new Gson().toJson(model, ViewAverageBalanceReqModel.class);
        sendRequest(data);
    }
}
