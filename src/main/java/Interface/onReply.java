/*
 * Callback set for one network request: start and completion hooks, separate channels for network
 * errors, failures, warnings and messages, and the parsed JSON reply with its parser.
 */
package Interface;

import Model.BaseModel;

import Parser.BaseParser;

import org.json.JSONObject;

public interface onReply {
    void onNetworkError(BaseModel response);

    void onStart();

    void onComplete();

    void onFailure(String message);

    void onWarning(String message);

    void onMessage(String message);

    void onResponse(JSONObject jsonObj, BaseParser mParser);
}
