/*
 * Deserializes each entry of the "output" array into a LoanInterestCertificateResModel and returns
 * a new LoanInterestCertificateResModel holding them, in array order, as its list. If "output" is
 * missing, is not an array or holds a non-object, the error is logged and null is returned.
 */
package Parser;

import Model.BaseModel;
import Model.LoanInterestCertificateResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanInterestCertificateParser  extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> LoanInterestCertificateResModels = new ArrayList<>();
            JSONArray outputArray = jsonObject.getJSONArray("output");
            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);
                // Gson binds the element's text; type mismatches raise Gson's own runtime
                // exception, which this catch does not handle.
                BaseModel at = gson.fromJson(outputObject.toString(), LoanInterestCertificateResModel.class);
                LoanInterestCertificateResModels.add(at);
            }
            baseModel = new LoanInterestCertificateResModel();
            baseModel.setList(LoanInterestCertificateResModels);
            // Returned only once the loop completes, so every element has been bound.
            return baseModel;
        } catch (JSONException e) {
            Log.e("LoanInrstCertParser", "doParsing: Couldn't get data out of JSON");
            e.printStackTrace();
            return null;
        }
    }
}
