/*
 * Lets the user change their username in two server steps: an availability check, then the change
 * itself. Typing into the new-username field reveals the check-availability text. Clicking it
 * validates the entry locally and, if the entry passes, sends the stored user id, the activation
 * code and the upper-cased name. A status "0" reply marks the name available and reveals the
 * change button, whose click sends the name as typed. Any later edit that differs from the last
 * checked name hides the button again through the text watcher.
 */
package com.lanvator.mobipro;

import Model.ChangeUsernameReqModel;
import Model.ChangeUsername_ResModel;
import Model.CheckUsernameAvailability_ReqModel;
import Model.CheckUsernameAvailability_ResModel;

import Parser.BaseParser;
import Parser.ChangeUsername_Parser;
import Parser.CheckUsernameAvailabilityParser;

import Request.BaseRequest;
import Request.ChangeUsername_Request;
import Request.CheckUsernameAvailability_Request;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.json.JSONObject;

import utility.KeyboardHelper;
import utility.MyEnum;
import utility.MySharedPreferences;

public class ChangeUsernameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity, and onCreate uses it as the context for reading the stored user id.
     */
    public ChangeUsernameActivity activity;
    public EditText currentUsername, newUsername;
    public TextView checkAvailabilityView;
    public Button changeButton;
    /**
     * Set on every availability click before validation, even when the entry is then rejected. The
     * watcher compares each edit against it to decide whether to reset the check state.
     */
    public String lastCheckedUsername ;

    @Override
    public final void onResponse(JSONObject json, BaseParser parser) {



        if(parser instanceof CheckUsernameAvailabilityParser){

            CheckUsernameAvailability_ResModel user_resModel = (CheckUsernameAvailability_ResModel) ((CheckUsernameAvailability_ResModel) parser.parse(json)).list.get(0);
            if (user_resModel.getStatus().equals("0")) {
                // Shows the field's current text, not the upper-cased form that was sent.
                this.checkAvailabilityView.setText(this.newUsername.getText().toString() + " is available");
                this.checkAvailabilityView.setTextColor(this.getResources().getColor(R.color.gplus_color_1));
                // Disabling the click stops a repeat check of the same name. The watcher makes it
                // clickable again on the next edit.
                this.checkAvailabilityView.setClickable(false);
                // 0 is View.VISIBLE, so this reveals the change button.
                this.changeButton.setVisibility(0);
            } else if (user_resModel.getStatus().equals("99")) {
                showMessage(user_resModel.getMessage());
            }
        }
        if(parser instanceof ChangeUsername_Parser) {

            ChangeUsername_ResModel changeUserNm_resModel = (ChangeUsername_ResModel) ((ChangeUsername_ResModel) parser.parse(json)).list.get(0);
            if (changeUserNm_resModel.getStatus().equals("0")) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(getString(R.string.username_change));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // onUpdateConfirmed runs only after the user dismisses the success dialog
                        // with OK.
                        ChangeUsernameActivity.this.onUpdateConfirmed();
                    }
                });
                alertDialog.show();
            } else if (changeUserNm_resModel.getStatus().equals("99")) {
                showMessage(changeUserNm_resModel.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        String obj;
        // The availability branch validates locally first. A name that is empty, shorter than 8
        // characters, or contains anything other than ASCII letters and digits gets a field error
        // and no request. For example, "user1234" passes and is sent as "USER1234", while
        // "user_123" fails on the underscore.
        if (v == this.checkAvailabilityView) {

                obj = this.newUsername.getText().toString();
                this.lastCheckedUsername = obj;
                if (obj == null || obj.equals("") || this.lastCheckedUsername.length() < 8 || !Pattern.compile("^[a-zA-Z0-9]+$").matcher(this.lastCheckedUsername).matches()) {
                    this.newUsername.setError("Username must be of 8 digits with containing number and alphabetic character.");
                }
                else{
                try {

                    if (this.newUsername.getText().toString().trim().length() >= 8) {
                        obj = MySharedPreferences.getUserId(this);
                        String activationCode = MySharedPreferences.getActivationCode(this);
                        // The name is upper-cased for the availability check only; the change
                        // request further down sends the text as typed.
                        String upperCase = this.newUsername.getText().toString().toUpperCase();


                        CheckUsernameAvailability_ReqModel userNm_Check_reqModel= new CheckUsernameAvailability_ReqModel(obj,activationCode,upperCase);
                        String checkUserNmUrl = getCheckUserNmUrl();
                        // Each request is configured field by field: progress and masking options,
                        // the reply target and the matching parser. The parser type is how
                        // onResponse tells the two replies apart.
                        BaseRequest request = new CheckUsernameAvailability_Request();
                        request.activity = this;
                        request.progress = MyEnum.displayProgress.Show;
                        request.masking = MyEnum.isMasking.mask;
                        request.reply = this;
                        request.parser = new CheckUsernameAvailabilityParser();
                        request.url = checkUserNmUrl;
                        request.sendRequest(new Gson().toJson(userNm_Check_reqModel, CheckUsernameAvailability_ReqModel.class));
                    }
                        else {
                        showMessage("New user name minimum length should be 8 characters..!");
                    }
                } catch (Exception e) {
                    // An exception while building or sending is only logged, and the user sees no
                    // message.
                    Log.e("CheckUserAvailability", e.toString());
                }
            }

        } else if (v == this.changeButton) {
            try {
                if (this.newUsername.getText().toString().trim().length() >= 8) {
                    String userId = MySharedPreferences.getUserId(this);
                    obj = MySharedPreferences.getActivationCode(this);
                    String newName = this.newUsername.getText().toString();


                    ChangeUsernameReqModel usernameReqModel = new ChangeUsernameReqModel(userId, obj, newName);
                    String updateUserNmUrl = getUpdateUserNmUrl();
                    BaseRequest request = new ChangeUsername_Request();
                    request.activity = this;
                    request.progress = MyEnum.displayProgress.Show;
                    request.masking = MyEnum.isMasking.mask;
                    request.reply = this;
                    request.parser = new ChangeUsername_Parser();
                    request.url = updateUserNmUrl;
                    request.sendRequest(new Gson().toJson(usernameReqModel, ChangeUsernameReqModel.class));
                } else {
                    showMessage("New user name minimum length should be 8 characters..!");
                }
            } catch (Exception ex) {
                Log.e("UpdateUsername", ex.toString());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_change_username);

        this.activity = this;
        this.currentUsername = (EditText) findViewById(R.id.changeusername_CurrentUsername);

        // If reading the stored id fails, the error is printed and the field stays empty and
        // enabled.
        try {
            this.currentUsername.setText(MySharedPreferences.getUserId(this.activity));
            this.currentUsername.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.newUsername = (EditText) findViewById(R.id.changeusername_NewUsername);
        this.checkAvailabilityView = (TextView) findViewById(R.id.changeusername_checkAvability);

        this.changeButton = (Button) findViewById(R.id.changeusername_btn_ChangeUsername);
        // Makes the change button ignore touches while another window covers it.
        this.changeButton.setFilterTouchesWhenObscured(true);
        // Attached after newUsername and checkAvailabilityView are bound, since the watcher's
        // callbacks use both views and the change button.
        this.newUsername.addTextChangedListener(this.usernameWatcher);
        this.checkAvailabilityView.setOnClickListener(this);
        this.changeButton.setOnClickListener(this);
        KeyboardHelper.showKeyboard(this, this.newUsername);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * onTextChanged shows the check view for any non-empty text and hides it when the field is
     * emptied. afterTextChanged runs after it for the same edit and undoes a finished check when
     * the text no longer equals lastCheckedUsername. Example: after checking "abcd1234", typing a
     * ninth character hides the change button and restores "Check Availability".
     */
    public final TextWatcher usernameWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ChangeUsernameActivity.this.checkAvailabilityView.setVisibility(View.VISIBLE);
                // Every non-empty edit makes the check view clickable again, even one that
                // afterTextChanged does not treat as a change of name.
                ChangeUsernameActivity.this.checkAvailabilityView.setClickable(true);
                return;
            }
            // This only hides the view. Its text, click state and the change button stay as they
            // are unless afterTextChanged resets them.
            ChangeUsernameActivity.this.checkAvailabilityView.setVisibility(View.INVISIBLE);
        }

        public void afterTextChanged(Editable editable) {
            // Editing after a check resets the availability state
            if (ChangeUsernameActivity.this.lastCheckedUsername != null && !ChangeUsernameActivity.this.lastCheckedUsername.equals("") && !editable.toString().equals(ChangeUsernameActivity.this.lastCheckedUsername)) {
                ChangeUsernameActivity.this.checkAvailabilityView.setText("Check Availability");
                ChangeUsernameActivity.this.checkAvailabilityView.setClickable(true);
                ChangeUsernameActivity.this.checkAvailabilityView.setTextColor(ChangeUsernameActivity.this.getResources().getColor(R.color.colorPrimary));
                ChangeUsernameActivity.this.changeButton.setVisibility(View.INVISIBLE);
            }
        }
    };
}
