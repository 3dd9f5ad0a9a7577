/*
 * Collects the one-time password that confirms a beneficiary limit change started by
 * ModifyBeneficiary. It sends that password, with the transfer details carried over in the intent
 * extras, to the verify endpoint. On creation it asks the server for the MODBENF screen note and
 * starts a two-minute countdown, after which the resend icon replaces the timer. ReSendOtp
 * requests a new OTP and restarts that cycle. onResponse sorts replies by parser type: resend and
 * note replies update the screen, and any other reply is treated as the verify result, whose
 * dialog sets RESULT_OK and closes the screen.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.ModifyBeneficiaryOTPReqModel;
import Model.ModifyBeneficiaryOTPResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.GetScreenMsg_Request;
import Request.ModifyBeneficiaryOTPRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;
import utility.MySharedPreferences;

public class ModifyBeneficiaryOTP extends BaseActivity
{
    public TextView timerView;
    public ImageView resendView;
    public EditText otpInput;
    public TextView noteDescView;
    /**
     * Launching intent; its request_cd extra ties both the resend and verify calls to the change
     * that ModifyBeneficiary started.
     */
    public Intent intent;

    public void ReSendOtp(View view)
    {
        //calling service for Re-Send OTP
        try
        {
            // A failure here is only printed, yet the timer below still restarts and the resend
            // icon still hides.
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "MODBENF", getIntent().getStringExtra("request_cd"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Counts down 120000 ms in 1000 ms ticks, which gives two minutes with one update per
        // second, then swaps the timer for the resend icon.
        new CountDownTimer(120000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                ViewUtils.showRemainingTime(millisUntilFinished,1000,timerView);
            }

            public void onFinish()
            {
                timerView.setVisibility(View.GONE);
                resendView.setVisibility(View.VISIBLE);
            }
        }.start();

        // Switched at once, before the first tick, so the resend icon cannot be pressed again
        // during the countdown.
        timerView.setVisibility(View.VISIBLE);
        resendView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_modify_beneficiary_otp);

        timerView = findViewById(R.id.OtpTimer);
        resendView = findViewById(R.id.OtpResent);
        intent = getIntent();
        noteDescView =findViewById(R.id.noteDesc);


        try {
            // The note request sits in its own try, so a failure only logs and the timer and OTP
            // controls are still set up.
            GetScreenMsg_ReqModel getScreenMsgReqModel = new GetScreenMsg_ReqModel("MODBENF");
            GetScreenMsg_Request getScreenMsgReq =  new GetScreenMsg_Request(this);
            getScreenMsgReq.sendRequest(this, getScreenMsgReqModel);
        } catch (Exception e) {

            Log.e("Modify Benificiary ", "NoteError " + e.toString());
        }

        // The first resend is offered only once this countdown ends.
        new CountDownTimer(120000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                ViewUtils.showRemainingTime(millisUntilFinished,1000,timerView);
            }

            public void onFinish()
            {
                timerView.setVisibility(View.GONE);
                resendView.setVisibility(View.VISIBLE);
            }
        }.start();

        otpInput = findViewById(R.id.otp_ModifyBenf);
        ImageView showOTP = findViewById(R.id.show_BenfModOTP);
        showOTP.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Releasing the eye masks the OTP again with the password text type and keeps the
                // cursor at the end after the type change.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    showOTP.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                }
                // Pressing shows the OTP as plain text. Returning true claims the gesture so that
                // the matching ACTION_UP reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    showOTP.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                    return true;
                }
                return false;
            }
        });
    }

    public void goBack(View view)
    {
        super.onBackPressed();
    }


    public void BenfModifyVerify(View view)
    {

        // Fewer than five characters are rejected: 1234 gets the error, while 12345 is sent.
        if(getFieldText((TextView)findViewById(R.id.otp_ModifyBenf)).length()<=4)
        {
            ((TextView)findViewById(R.id.otp_ModifyBenf)).setError("Please enter a valid OTP.");
        }
        else
        {
            //Modify Beneficiary OTP api call
            try
            {
                // Transfer type, REQ_TYPE and LIMIT_AMT come straight from the extras set by
                // ModifyBeneficiary, with the IFSC code and account number under the TO_ keys. The
                // OTP is read again from the field.
                new ModifyBeneficiaryOTPRequest(this,getModBenfVerifyUrl()).sendRequest(this, new ModifyBeneficiaryOTPReqModel(
                        MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this),
                        intent.getStringExtra("TRN_TYPE"),
                        intent.getStringExtra("TO_IFSCODE"),
                        intent.getStringExtra("TO_ACCT_NO"),
                        intent.getStringExtra("REQ_TYPE"),
                        intent.getStringExtra("LIMIT_AMT"),
                        getFieldText((TextView)findViewById(R.id.otp_ModifyBenf)),
                        getIntent().getStringExtra("request_cd")));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser)
    {
        if(parser instanceof OtpResentParser)
        {
            OtpResentResModel res = (OtpResentResModel) parser.parse(response);
            // Only the first entry of each parsed list is read; a resend reply with a nonzero
            // status shows nothing.
            res = (OtpResentResModel) res.list.get(0);

            if(res.getStatus() ==0)
                showMessage("OTP re-sent successfully.");
        }
        else if(parser instanceof GetScreenMsg_Parser)
        {
            GetScreenMsg_ResModel res = (GetScreenMsg_ResModel) parser.parse(response);
            res = (GetScreenMsg_ResModel) res.list.get(0);
            // The note's status is compared as a string, unlike the numeric statuses of the other
            // replies. The message is rendered as HTML, and if rendering throws, a blank is shown
            // instead.
            if(res.getStatus().equals("0")) {
                if (res.getMessage() != null) {
                    try {
                        noteDescView.setText(Html.fromHtml(res.getMessage()));

                    } catch (Exception e) {
                        noteDescView.setText(Html.fromHtml(" "));
                    }
                }
            }
        }
        else
        {
            // Any parser other than the two above is taken as the verify reply.
            ModifyBeneficiaryOTPResModel res = (ModifyBeneficiaryOTPResModel) parser.parse(response);
            res = (ModifyBeneficiaryOTPResModel) res.list.get(0);

            // Status 1 shows the expiry message and leaves the screen open for another try or a
            // resend.
            if(res.getStatus() == 1)
                showMessage(findViewById(R.id.otp_ModifyBenf), "Your request for Beneficiary Modify has been expired.");
            else
            { androidx.appcompat.app.AlertDialog alertDialog;
                // Status 0 confirms receipt, and any other status shows the server's own message.
                // Both dialogs return RESULT_OK on OK, which closes ModifyBeneficiary as well.
                if(res.getStatus() == 0)
                {
                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);

                    alert.setTitle("Alert");
                    alert.setMessage("Your request for Beneficiary Modify is successfully received.");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            dialogInterface.dismiss(); // dismiss the dialog
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    alertDialog = alert.create();
                    alertDialog.show();
                }
                else
                {

                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);

                    alert.setTitle("Alert");
                    alert.setMessage(res.getMessage());
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            dialogInterface.dismiss(); // dismiss the dialog
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    alertDialog = alert.create();
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel baseModel)
    {
        // Network failures only show a message, and the screen stays open.
        showMessage(findViewById(R.id.otp_ModifyBenf), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }
}
