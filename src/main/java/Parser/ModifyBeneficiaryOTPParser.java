/*
 * Reads the "output" array, binds each object to a ModifyBeneficiaryOTPResModel with Gson, and
 * returns a new ModifyBeneficiaryOTPResModel holding them in array order as its list. A JSON
 * structure error returns null.
 */
package Parser;

import Model.BaseModel;
import Model.ModifyBeneficiaryOTPResModel;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBeneficiaryOTPParser extends BaseParser {
    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> modifyBeneficiaryOTPResModels = new ArrayList<>();
            // Throws JSONException if "output" is missing or not an array.
            JSONArray outputArray = jsonObject.getJSONArray("output");
            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);
                BaseModel accountDetailsResModel = gson.fromJson(outputObject.toString(), ModifyBeneficiaryOTPResModel.class);
                modifyBeneficiaryOTPResModels.add(accountDetailsResModel);
            }
            baseModel = new ModifyBeneficiaryOTPResModel();
            baseModel.setList(modifyBeneficiaryOTPResModels);
            return baseModel;
        } catch (JSONException e) {
            // Nothing is sent to Log here; the printed stack trace and the null result are the
            // only signs of failure.
            e.printStackTrace();
            return null;
        }
    }
}
