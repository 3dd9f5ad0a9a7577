/*
 * Maps each element of the reply's output array to a ScheduleDetailsResModel with Gson, and wraps
 * the results, in array order, in a fresh ScheduleDetailsResModel via setList.
 */
package Parser;

import Model.BaseModel;
import Model.ScheduleDetailsResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetailsParser extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> accountDetailsResModels = new ArrayList<>();
            // A missing output key or a non-object element throws JSONException, which the catch
            // logs before returning null; an empty array yields a wrapper holding an empty list.
            JSONArray outputArray = jsonObject.getJSONArray("output");
            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);
                BaseModel accountDetailsResModel = gson.fromJson(outputObject.toString(), ScheduleDetailsResModel.class);
                accountDetailsResModels.add(accountDetailsResModel);
            }
            baseModel = new ScheduleDetailsResModel();
            baseModel.setList(accountDetailsResModels);
            return baseModel;
        } catch (JSONException e) {
            Log.e("ScheduleDetailsParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
            return null;
        }
    }
}
