/*
 * Reports the result of a narration update with Snackbar messages and exposes an empty ListView
 * adapter. The onReply callbacks other than onNetworkError and onResponse do nothing, and getCount
 * returns 0, so a list bound to it shows no rows. anchorView must point at a view in a window
 * before any reply arrives, because each message is anchored on it.
 */
package Adapters;

import Interface.onReply;

import Model.BaseModel;
import Model.UpdateNarrationResModel;

import Parser.BaseParser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvator.mobipro.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public class MiniStatementAdapter extends BaseAdapter implements onReply {
    @Override
    public void onStart() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError(BaseModel response) {
        Snackbar.make(anchorView,"Network Error! Please check your connection or check for application update in Play Store.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        // The parser's result wraps a list whose first element carries the status; 0 means the
        // update succeeded and any other code shows the retry message, while an empty list throws
        // IndexOutOfBoundsException.
        UpdateNarrationResModel model = (UpdateNarrationResModel) parser.parse(response);
        model = (UpdateNarrationResModel) model.list.get(0);
        if(model.getStatusCode()==0)
            Snackbar.make(anchorView,"Narration updated successfully.", Snackbar.LENGTH_LONG).show();
        else
            Snackbar.make(anchorView,"Error in updating narration.Please try again.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {

    }
    public View anchorView;

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        Activity activity = null;

        // A recycled row view is reused; the layout is inflated only when none is given.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.view_statement_list, viewGroup, false);
        }

        TextView date = view.findViewById(R.id.date_statementList);
        TextView valueDate = view.findViewById(R.id.valuedate_statementList);
        throw null;
    }
}
