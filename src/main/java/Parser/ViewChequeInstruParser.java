/*
 * Builds a ViewChequeInstruResModel whose list holds Gson-mapped ViewChequeInstruResModel entries,
 * one per element of the response's "output" array. On a JSONException it returns null.
 */
package Parser;

import Model.BaseModel;
import Model.ViewChequeInstruResModel;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewChequeInstruParser extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject responseObject) {
        Gson gson = new Gson();
        BaseModel model = null;
        try {
            ArrayList<BaseModel> collection = new ArrayList<>();
            JSONArray array = responseObject.getJSONArray("output");
            for (int dataPoint = 0; dataPoint < array.length(); dataPoint++) {
                collection.add(gson.fromJson(array.getJSONObject(dataPoint).toString(), ViewChequeInstruResModel.class));
            }
            model = new ViewChequeInstruResModel();
            model.list = collection;
        } catch (JSONException e) {
            // Only the stack trace is printed; no Android log entry is written for this failure.
            e.printStackTrace();
        }
        return model;
    }
}
