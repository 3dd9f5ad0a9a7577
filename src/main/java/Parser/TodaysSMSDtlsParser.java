/*
 * Maps each object in the response's "output" array to a TodaysSMSDtlsResModel with Gson. Returns
 * a new TodaysSMSDtlsResModel holding them in list, or null when the JSON cannot be read.
 */
package Parser;

import Model.BaseModel;
import Model.TodaysSMSDtlsResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodaysSMSDtlsParser extends BaseParser {
    @Override
    public final BaseModel parse(JSONObject responseObject) {
        Gson gson = new Gson();
        BaseModel model = null;
        ArrayList<BaseModel> collection = new ArrayList<>();
        try {
            JSONArray array = responseObject.getJSONArray("output");
            // Each element is turned back into a string and parsed again by Gson. If an element is
            // not an object, getJSONObject throws and the partly filled collection is dropped.
            for (int dataPoint = 0; dataPoint < array.length(); dataPoint++) {
                collection.add(gson.fromJson(array.getJSONObject(dataPoint).toString(), TodaysSMSDtlsResModel.class));
            }
            model = new TodaysSMSDtlsResModel();
            model.list = collection;
        } catch (JSONException e) {
            Log.e("TodaysSMSDtlsParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
        }
        return model;
    }
}
