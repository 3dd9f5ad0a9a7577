/*
 * Base for the app's Volley JSON requests: a subclass or caller fills the public fields, then
 * sendRequest builds a JsonObjectRequest and adds it to the queue from App. The reply arrives
 * asynchronously. On success the response goes to reply.onResponse together with the configured
 * parser, so the receiver decides how to parse it. On failure reply.onNetworkError receives model.
 */
package Request;

import Interface.onReply;

import Model.BaseModel;

import Parser.BaseParser;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanvator.mobipro.App;

import org.json.JSONException;
import org.json.JSONObject;

import utility.MyEnum;
import utility.ShowProgressbar;

public class BaseRequest {

    public Activity activity;
    public MyEnum.displayProgress progress;
    public MyEnum.isMasking masking;
    public onReply reply;
    public BaseParser parser;
    public String url;
    public BaseModel model;
    public MyEnum.RequestType requestType;

    // sends the JSON body to url (GET when requestType is GET, else POST); the reply goes to reply
    public void sendRequest(String json) {
        // Null or empty json, or text that does not parse as JSON, leaves body null, and the
        // request is still sent without a body.
        JSONObject body = null;
        try {
            if (json != null && json.length() > 0) {
                body = new JSONObject(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only an explicit Show displays the spinner; a null progress shows nothing.
        if (progress == MyEnum.displayProgress.Show) {
            ShowProgressbar.showProgress(activity);
        }
        // A null requestType falls through to POST.
        int method = requestType == MyEnum.RequestType.GET ? Request.Method.GET : Request.Method.POST;
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Both callbacks dismiss the spinner before calling reply, even when none
                        // was shown.
                        ShowProgressbar.dismissProgress();
                        reply.onResponse(response, parser);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShowProgressbar.dismissProgress();
                        reply.onNetworkError(model);
                    }
                });
        App.getRequestQueue().add(request);
    }
}
