/*
 * Validates a new password for the signed-in user, sends it to the server and handles the reply.
 * changePassword checks the three fields in a fixed order and stops at the first failure, marking
 * that field and focusing it. Only when every check passes does it build a ChangePasswordReqModel
 * from the stored user id and activation code plus both passwords run through
 * SecurityUtils.encryptWithFixedKey. The reply arrives through onResponse, which acts only on
 * ChangePasswordParser results, and connection failures arrive through onNetworkError. onCreate
 * binds the fields, caps the new and confirm fields at 16 characters and wires press-to-reveal eye
 * icons.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.ChangePasswordReqModel;
import Model.ChangePasswordResModel;

import Parser.BaseParser;
import Parser.ChangePasswordParser;

import Request.ChangePasswordRequest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.KeyboardHelper;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Bound in onCreate, and every other method reads them, so none of those methods may run
     * before onCreate has set them.
     */
    public EditText originalPassword, newPassword, confirmPassword;

    @Override
    public final void onNetworkError(BaseModel baseModel) {
        showMessage(this.newPassword, "Network Error! Please check your connection or check for application update in Play Store.");
        this.newPassword.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Runs the checks from top to bottom and reports only the first failure. Each failing branch
     * sets view2, which the last line focuses, while the one branch that sends a request returns
     * before that line. Traced: "abcdefg1" fails the first pattern because it has no non-word
     * character, "abcdef1!" passes it but fails the second because it has no uppercase letter, and
     * "Abcdef1!" passes both and goes on to the match with the confirm field.
     */
    public void changePassword(View view) {
        View view2;
        // Hides the keyboard first, whatever the outcome of the checks below.
        hideKeybord(this.confirmPassword);
        String obj;
        if (ViewUtils.getTextLength(this.originalPassword) <= 0) {
            this.originalPassword.setError("Please enter current password.");
            view2 = this.originalPassword;
        } else if (ViewUtils.getTextLength(this.newPassword) <= 0) {
            this.newPassword.setError("Please enter new password.");
            view2 = this.newPassword;
        } else {
            // Tests the trimmed text, so spaces at either end neither count toward the 8 to 16
            // length this pattern demands nor supply its required digit or non-word character.
            obj = this.newPassword.getText().toString().trim();
            if (!Pattern.compile("((?=.*\\d)(?=.*\\W).{8,16})").matcher(obj).matches()){
                this.newPassword.setError("Please enter 1 special character in password");
                view2 = this.newPassword;

            }
            else if (ViewUtils.getTextLength(this.confirmPassword) <= 0) {
                this.confirmPassword.setError("Please enter confirm password same as new password.");
                view2 = this.confirmPassword;

            } else if (getFieldText(this.newPassword).length() <= 7) {

                // The empty-confirm check comes before this one, so an empty confirm field is
                // reported first.
                this.newPassword.setError("The password must be at least 8 characters long.");
                view2 = this.newPassword;
            } else {


                obj = this.getFieldText(this.newPassword);
                // This is a second, stricter pattern. It needs at least one lowercase letter, one
                // uppercase letter, one digit and one symbol from the listed set, with every
                // character drawn from letters, digits and that set, and 8 or more in all. A space
                // or a symbol outside the set fails here even if the first pattern accepted it.
                if(Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@#$!~%*?&])[A-Za-z\\d$@#$!~%*?&]{8,}").matcher(obj).matches()){

                // Compares the untrimmed texts, so both fields must match exactly, spaces
                // included. A mismatch is shown through showMessage rather than as a field error.
                if (this.newPassword.getText().toString().equals(this.confirmPassword.getText().toString())) {
                    try {
                        obj = getChangePswUrl();

                        // Any exception while building or sending the request is printed, and the
                        // method still returns, leaving focus where it was.
                        ChangePasswordReqModel changepassword = new ChangePasswordReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), SecurityUtils.encryptWithFixedKey(this.originalPassword.getText().toString()), SecurityUtils.encryptWithFixedKey(this.newPassword.getText().toString()));
                        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(this, obj);
                        changePasswordRequest.execute(this, changepassword);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here skips the final requestFocus, because view2 is never assigned
                    // on this path.
                    return;

                } else {
                    showMessage(this.newPassword, "Please enter confirm password same as new password.");
                    view2 = this.newPassword;
                }


            }
                else
                {
                    this.newPassword.setError("The password must be at least 8 characters long and at least one uppercase letter, one lowercase letter, one number and one special character");
                    view2 = this.newPassword;

                }}

        }
        // Every branch that does not return assigns view2, so focus lands on the field whose check
        // failed.
        view2.requestFocus();
    }

    @Override
    public final void onResponse(JSONObject json, BaseParser baseParser) {

        if (!(baseParser instanceof ChangePasswordParser)) return; // the logout that onUpdateConfirmed() sends replies here too
        ChangePasswordResModel changePasswordResModel = (ChangePasswordResModel) ((ChangePasswordResModel) baseParser.parse(json)).list.get(0);

        if (changePasswordResModel.getStatus() == 0) {
            androidx.appcompat.app.AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(getString(R.string.password_change));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ChangePasswordActivity.this.onUpdateConfirmed();
                }
            });
            alertDialog.show();
        } else if (changePasswordResModel.getStatus()== 1) {
            EditText editText = this.newPassword;
            showMessage(editText, "Invalid current password.");
            this.newPassword.requestFocus();

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_change_password);

        this.originalPassword = (EditText) findViewById(R.id.originalPassword_changePassword);
        this.newPassword = (EditText) findViewById(R.id.newPassword_changePassword);
        this.confirmPassword = (EditText) findViewById(R.id.confirmPassword_changePassword);
        // Caps typed input at 16 characters, the same upper bound as the first pattern in
        // changePassword. The current-password field has no such cap.
        this.newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        this.confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        // While the eye icon is pressed the password is shown (144), on release it is hidden again (129)
        ImageView view = (ImageView) findViewById(R.id.show_originalPassword);
        view.setOnTouchListener(new View.OnTouchListener() {

            // A press returns true so that the later release is delivered to this same listener,
            // which then restores the hidden type. Both branches put the cursor back at the end
            // after the input type changes.
            public final boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == 1) {
                    view.setImageDrawable(ChangePasswordActivity.this.getDrawable(R.drawable.ic_eye_off));
                    ChangePasswordActivity.this.originalPassword.setInputType(129);
                    ViewUtils.moveCursorToEnd(ChangePasswordActivity.this.originalPassword);
                }

                if (motionEvent.getAction() == 0) {
                    view.setImageDrawable(ChangePasswordActivity.this.getDrawable(R.drawable.ic_eye));
                    ChangePasswordActivity.this.originalPassword.setInputType(144);
                    ViewUtils.moveCursorToEnd(ChangePasswordActivity.this.originalPassword);
                    return true;
                }
                return false;
            }
        });

        ImageView view2 = (ImageView) findViewById(R.id.show_newPassword);
        view2.setOnTouchListener(new View.OnTouchListener() {

            // Same press-and-release handling as the current-password icon, applied to the
            // new-password field.
            public final boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == 1) {
                    view2.setImageDrawable(ChangePasswordActivity.this.getDrawable(R.drawable.ic_eye_off));
                    ChangePasswordActivity.this.newPassword.setInputType(129);
                    ViewUtils.moveCursorToEnd(ChangePasswordActivity.this.newPassword);
                }
                if (motionEvent.getAction() == 0) {
                    view2.setImageDrawable(ChangePasswordActivity.this.getDrawable(R.drawable.ic_eye));
                    ChangePasswordActivity.this.newPassword.setInputType(144);
                    ViewUtils.moveCursorToEnd(ChangePasswordActivity.this.newPassword);
                    return true;
                }
                return false;
            }
        });

        ImageView view3 = (ImageView) findViewById(R.id.show_confirmPassword);
        view3.setOnTouchListener(new View.OnTouchListener() {

            // Same press-and-release handling, applied to the confirm field.
            public final boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == 1) {
                    view3.setImageDrawable(ChangePasswordActivity.this.getDrawable(R.drawable.ic_eye_off));
                    ChangePasswordActivity.this.confirmPassword.setInputType(129);
                    ViewUtils.moveCursorToEnd(ChangePasswordActivity.this.confirmPassword);
                }
                if (motionEvent.getAction() == 0) {
                    view3.setImageDrawable(ChangePasswordActivity.this.getDrawable(R.drawable.ic_eye));
                    ChangePasswordActivity.this.confirmPassword.setInputType(144);
                    ViewUtils.moveCursorToEnd(ChangePasswordActivity.this.confirmPassword);
                    return true;
                }
                return false;
            }
        });
        // Opens the keyboard on the current-password field, the first field changePassword checks.
        KeyboardHelper.showKeyboard(this, this.originalPassword);
    }

    /**
     * Takes a View so it can serve as a click handler, and performs the default back navigation.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }
}
