/*
 * Turns a reply's output array into AtmOnOffVerifyResModel objects with Gson, and returns them as
 * the list of one more, otherwise empty AtmOnOffVerifyResModel that serves as a wrapper.
 */
package Parser;

import Model.BaseModel;
import Model.AtmOnOffVerifyResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtmOnOffVerifyParser extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> resModels = new ArrayList<>();
            // A missing or non-array output key, or a non-object element, throws JSONException, so
            // the catch logs it and parse returns null; an empty array gives a wrapper with an
            // empty list.
            JSONArray outputArray = jsonObject.getJSONArray("output");
            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);
                BaseModel resModel = gson.fromJson(outputObject.toString(), AtmOnOffVerifyResModel.class);
                resModels.add(resModel);
            }
            baseModel = new AtmOnOffVerifyResModel();
            baseModel.setList(resModels);
            return baseModel;
        } catch (JSONException e) {
            Log.e("AtmOnOffVerifyParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
            return null;
        }
    }
}
