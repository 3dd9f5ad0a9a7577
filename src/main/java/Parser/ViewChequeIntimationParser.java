/*
 * Maps every object in the response's "output" array to a ViewChequeIntimationResModel through
 * Gson. Returns them, in array order, in the list of a fresh ViewChequeIntimationResModel; a JSON
 * failure yields null.
 */
package Parser;

import Model.BaseModel;
import Model.ViewChequeIntimationResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewChequeIntimationParser extends BaseParser {
    @Override
    public final BaseModel parse(JSONObject responseObject) {
        Gson gson = new Gson();
        BaseModel model = null;
        ArrayList<BaseModel> collection = new ArrayList<>();
        try {
            // A response without an "output" array, or with an element that is not an object,
            // lands in the catch, and the method returns null.
            JSONArray array = responseObject.getJSONArray("output");
            for (int dataPoint = 0; dataPoint < array.length(); dataPoint++) {
                collection.add(gson.fromJson(array.getJSONObject(dataPoint).toString(), ViewChequeIntimationResModel.class));
            }
            model = new ViewChequeIntimationResModel();
            model.list = collection;
        } catch (JSONException e) {
            Log.e("ViewChequeIntimationParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
        }
        return model;
    }
}
