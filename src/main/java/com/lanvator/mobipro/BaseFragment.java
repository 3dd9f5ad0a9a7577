/*
 * Default onReply handling for fragments. Network errors, failures, warnings and messages all end
 * in a non-cancelable "Alert" dialog with a single OK button, while responses and completion are
 * ignored until a subclass overrides them. Unlike BaseActivity, which uses toasts, every message
 * here waits for the user to press OK.
 */
package com.lanvator.mobipro;

import Interface.onReply;

import Model.BaseModel;

import Parser.BaseParser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public class BaseFragment extends Fragment implements onReply {

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showAlert(String message) {
        // getActivity() supplies the dialog's context, so this must be called while the fragment
        // is attached.
        new AlertDialog.Builder(getActivity()).setTitle("Alert").setMessage(message).setCancelable(false)
                .setPositiveButton("OK", null).show();
    }

    @Override
    public void onResponse(JSONObject jsonObj, BaseParser mParser) {
    }

    @Override
    public void onNetworkError(BaseModel model) {
        showAlert("Network Error! Please check your internet connection or try again later.");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(String message) {
        showAlert(message);
    }

    @Override
    public void onWarning(String message) {
        showAlert(message);
    }

    @Override
    public void onMessage(String message) {
        showAlert(message);
    }
}
