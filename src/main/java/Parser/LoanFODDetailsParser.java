/*
 * Parses the response's "output" array into GetLoanFODDetailsResModel items, one per object and in
 * index order, and returns them as the list of a new GetLoanFODDetailsResModel. A JSON structure
 * error logs and returns null.
 */
package Parser;

import Model.BaseModel;
import Model.GetLoanFODDetailsResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanFODDetailsParser  extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> LoanFODDetailsResModels = new ArrayList<>();
            JSONArray outputArray = jsonObject.getJSONArray("output");
            for (int i = 0; i < outputArray.length(); i++) {
                // A non-object element throws JSONException, so a single bad entry loses the whole
                // list.
                JSONObject outputObject = outputArray.getJSONObject(i);
                BaseModel at = gson.fromJson(outputObject.toString(), GetLoanFODDetailsResModel.class);
                LoanFODDetailsResModels.add(at);
            }
            baseModel = new GetLoanFODDetailsResModel();
            // Three elements in "output" give a list of three, with element 0 first.
            baseModel.setList(LoanFODDetailsResModels);
            return baseModel;
        } catch (JSONException e) {
            Log.e("GetLoanFODAcctParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
            return null;
        }
    }
}
