/*
 * Builds a ModifyBeneficiaryResModel whose list holds one Gson-bound ModifyBeneficiaryResModel per
 * object in the response's "output" array, in the same order. A JSONException returns null without
 * logging.
 */
package Parser;

import Model.BaseModel;
import Model.ModifyBeneficiaryResModel;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBeneficiaryParser extends BaseParser {
    @Override
    public final BaseModel parse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            BaseModel baseModel;
            ArrayList<BaseModel> modifyBeneficiaryResModels = new ArrayList<>();
            JSONArray outputArray = jsonObject.getJSONArray("output");
            // An empty array skips the loop and the container gets an empty list, not null.
            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);
                // Binding errors from Gson are not JSONException and propagate past the catch.
                BaseModel accountDetailsResModel = gson.fromJson(outputObject.toString(), ModifyBeneficiaryResModel.class);
                modifyBeneficiaryResModels.add(accountDetailsResModel);
            }
            baseModel = new ModifyBeneficiaryResModel();
            baseModel.setList(modifyBeneficiaryResModels);
            return baseModel;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
