/*
 * Turns the response's "output" array into LoanSchedulerResModel rows via Gson, keeping array
 * order, and returns them as the list of a fresh LoanSchedulerResModel. A JSONException during the
 * walk logs and yields null.
 */
package Parser;

import Model.BaseModel;
import Model.LoanSchedulerResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanSchedulerParser extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> LoanSchedulerResModels = new ArrayList<>();
            JSONArray outputArray = jsonObject.getJSONArray("output");
            // Each index maps to one row, so an array of twelve entries gives a list of twelve in
            // the same order.
            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);
                BaseModel at = gson.fromJson(outputObject.toString(), LoanSchedulerResModel.class);
                LoanSchedulerResModels.add(at);
            }
            baseModel = new LoanSchedulerResModel();
            baseModel.setList(LoanSchedulerResModels);
            return baseModel;
        } catch (JSONException e) {
            Log.e("LoanSchedulerParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
            // Callers must treat null as a structural parse failure.
            return null;
        }
    }
}
