/*
 * Contract for turning a server reply's JSON object into a BaseModel.
 */
package Parser;

import Model.BaseModel;

import org.json.JSONObject;

public abstract class BaseParser {

    public abstract BaseModel parse(JSONObject jsonObject);
}
