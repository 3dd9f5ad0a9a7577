/*
 * Turns a response whose "output" key holds an array of JSON objects into one
 * GetScreenMsg_ResModel container, whose list holds one GetScreenMsg_ResModel per element in array
 * order. A JSONException anywhere in that walk yields null instead.
 */
package Parser;

import Model.BaseModel;
import Model.GetScreenMsg_ResModel;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetScreenMsg_Parser extends BaseParser {

    @Override
    public final BaseModel parse(JSONObject jsonObject) {

        ArrayList<BaseModel> screenMsg_resModels;
        BaseModel baseModel;

        try {
            Gson gson = new Gson();

            screenMsg_resModels = new ArrayList<>();

            // Throws JSONException when "output" is absent or is not an array, which sends control
            // to the catch below.
            JSONArray outputArray = jsonObject.getJSONArray("output");

            for (int i = 0; i < outputArray.length(); i++) {
                JSONObject outputObject = outputArray.getJSONObject(i);

                BaseModel screenMsg_resModel = gson.fromJson(outputObject.toString(), GetScreenMsg_ResModel.class);

                screenMsg_resModels.add(screenMsg_resModel);

            }

            // The container is a separate empty instance; an empty array still returns it, given
            // an empty list.
            baseModel = new GetScreenMsg_ResModel();

            baseModel.setList(screenMsg_resModels);

        } catch (JSONException e) {
            Log.e("GetScreenMsg_Parser", "doParsing: Couldn't get data out of JSON");
            baseModel = null;
            e.printStackTrace();
        }

        return baseModel;
    }
}
