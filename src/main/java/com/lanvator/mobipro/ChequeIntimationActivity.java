/*
 * Screen for submitting a cheque intimation against one of the user's accounts. onCreate wires the
 * fields and their input filters and requests the operative account list. onResponse routes each
 * parsed reply by parser type: the account reply fills the spinner through CacheAccountsTask, and
 * a successful submission reply stores the returned credentials and opens the OTP screen.
 * submitData validates the fields in a fixed order and sends them with the optional Base64 cheque
 * image, which onActivityResult builds from a camera capture or a gallery pick. When the OTP
 * screen returns OK, this screen finishes with OK too.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.PositavePayReqModel;
import Model.PositavePayResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;
import Parser.PositavePayParser;

import Request.OperativeAccountRequest;
import Request.PositivePayRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.DecimalDigitsInputFilter;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Acts as its own click listener only for the cheque date field; onResponse and onNetworkError are
 * inherited callbacks that receive the results of the network requests started here.
 */
public class ChequeIntimationActivity extends BaseActivity implements View.OnClickListener {

    public Spinner accountSpinner;
    public EditText chequeDateField;


    public View bottomLayout;
    public TextView errorText;
    public TextView noteText;
    /**
     * Raw list of account number strings whose index 0 is the placeholder prompt added in
     * CacheAccountsTask, so a spinner position indexes it directly: position 2 is the second
     * account returned.
     */
    public ArrayList accountList;
    public EditText payeeNameField;
    public EditText chequeNumberField;
    public EditText confirmChequeNumberField;
    public EditText chequeAmountField;
    public EditText remarksField;
    public CheckBox chequeImageCheckBox;
    public ImageView chequeImageView;

    public DatePickerDialog datePickerDialog;
    /**
     * Last picked date, used to reopen the picker on that day; chequeDateText is its formatted
     * form, null until a date is picked, and is what submitData checks and sends.
     */
    public Date chequeDate;
    public String chequeDateText;

    public LinearLayout chequeImageLayout;
    /**
     * Empty string means no image; filled by onActivityResult and reset by
     * ChequeImageToggleListener when the checkbox is unticked.
     */
    public String chequeImageBase64 = "";
    /**
     * File the camera writes to; set in createChequeImageFile before the camera starts and kept
     * across recreation through the saved instance state, because the camera result is decoded
     * from this path.
     */
    public String chequeImagePath = "";
    /**
     * Base for request codes: plus 1 is the camera capture, plus 2 the gallery pick, plus 760 the
     * OTP screen.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_cheque_intimation_request);
        // Restores the camera output path when the activity is recreated while the camera is in
        // front; without it the capture result could not be found.
        if (savedInstanceState != null) {
            chequeImagePath = savedInstanceState.getString("chequeImagePath", "");
        }
        accountSpinner = findViewById(R.id.pmby_acno);
        chequeDateField = findViewById(R.id.cheque_dt);
        payeeNameField = findViewById(R.id.payee_name);
        chequeNumberField = findViewById(R.id.cheque_number);
        confirmChequeNumberField = findViewById(R.id.conf_cheque_number);
        chequeAmountField = findViewById(R.id.cheque_amt);
        chequeAmountField.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        remarksField = findViewById(R.id.remarks);
        chequeImageCheckBox = findViewById(R.id.chkChequeImage);
        chequeImageView = findViewById(R.id.chooseImage);

        // Filters run in array order: the alphanumeric filter rejects a chunk with any other
        // character, AllCaps upper-cases what is left, and LengthFilter caps the field at 50
        // characters.
        InputFilter[] filterArrayC1 = new InputFilter[3];
        filterArrayC1[0] = new AlphanumericNameFilter();
        filterArrayC1[1] = new InputFilter.AllCaps();
        filterArrayC1[2] = new InputFilter.LengthFilter(50);
        payeeNameField.setFilters(filterArrayC1);

        InputFilter[] filterArrayC2 = new InputFilter[3];
        filterArrayC2[0] = new AlphanumericNameFilter();
        filterArrayC2[1] = new InputFilter.AllCaps();
        filterArrayC2[2] = new InputFilter.LengthFilter(50);
        // Remarks use the same character set, upper-casing and 50-character cap as the payee name.
        remarksField.setFilters(filterArrayC2);

        Toolbar toolbar = findViewById(R.id.toolbar_pmby);
        bottomLayout = findViewById(R.id.bottomLayout_pmjy);
        errorText = findViewById(R.id.errorText_pmjy);
        noteText = findViewById(R.id.note);
        // The form stays hidden and the error text visible until an account reply with status 0
        // swaps them in onResponse.
        bottomLayout.setVisibility(View.GONE);
        noteText.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);

        chequeImageLayout = findViewById(R.id.layoutChqImg);
        chequeImageCheckBox.setOnClickListener(new ChequeImageToggleListener(this));

        // Requests the operative accounts; a successful reply arrives in onResponse through
        // OperativeAccountParser, and any exception here is only printed, leaving the form hidden.
        try {
            OperativeAccountRequest operativeAccountRequest1 = new OperativeAccountRequest(ChequeIntimationActivity.this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel operativeAccountReqModel = null;
            try {
                operativeAccountReqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "CHQ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            operativeAccountRequest1.sendRequest(this, operativeAccountReqModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered after the account request; clicks on the date field open the picker in
        // onClick rather than the keyboard.
        chequeDateField.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the pending camera file path so onCreate can restore it.
        outState.putString("chequeImagePath", chequeImagePath);
    }

    /**
     * Options are matched by their label text, so a changed label in items needs the same change
     * in the equals checks below.
     */
    public void chooseChqImage(View view) {

        final CharSequence[] items = {"Capture Cheque Image", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cheque Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Capture Cheque Image")) {

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            // Besides creating the file this sets chequeImagePath; on IOException
                            // photoFile stays null and the camera is not launched.
                            photoFile = createChequeImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File

                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // FileProvider.getUriForFile throws IllegalArgumentException unless a
                            // provider with this authority is configured to cover the pictures
                            // directory.
                            Uri photoURI = FileProvider.getUriForFile(ChequeIntimationActivity.this,
                                    "com.veravalmerb.mobipro.fileprovider",
                                    photoFile);
                            // With EXTRA_OUTPUT the camera writes the full image into the file
                            // instead of returning it in the result intent, which is why
                            // onActivityResult reads chequeImagePath.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, DEFAULT_CODE + 1);
                        }
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickImageIntent.setType("image/*");
                    pickImageIntent.putExtra("crop", "true");
                    pickImageIntent.putExtra("scale", true);
                    pickImageIntent.putExtra("aspectX", 9);
                    pickImageIntent.putExtra("aspectY", 16);
                    startActivityForResult(pickImageIntent, DEFAULT_CODE + 2);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public File createChequeImageFile() throws IOException {
        // createTempFile appends its own random digits between the prefix and the suffix, so two
        // captures in the same second still get distinct files, named like
        // ChequeImg_<yyyyMMdd_HHmmss>_<digits>.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ChequeImg_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured image can be decoded after the camera returns
        chequeImagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // OTP screen confirmed, so this screen reports success to its caller and closes; the image
        // branches below cannot match this code.
        if(requestCode==DEFAULT_CODE+760 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }

        if (resultCode == RESULT_OK && requestCode == DEFAULT_CODE + 1) {
            // Decodes the full camera image from the path remembered before launch, then
            // re-encodes it as JPEG at quality 45.
            Bitmap myBitmap = BitmapFactory.decodeFile(chequeImagePath);
            chequeImageView.setImageBitmap(myBitmap);
            //1. Convert bitmap to byte[]
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 45, stream);
            byte[] byte_arr = stream.toByteArray();
            //2. Convert byte[] to base64 encoded string
            String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            chequeImageBase64 = imageStr;
        } else if (resultCode == RESULT_OK && requestCode == DEFAULT_CODE + 2) {
            // Gallery result: first tries the file path from the MediaStore DATA column, falling
            // back to the URI's own path when the query fails or yields nothing.
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
            File file = new File(selectedImage.getPath());
            // Move to first row
            if (c !=null){
                String imagePath = null;
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    // getColumnIndex returns -1 when the provider has no such column, which leaves
                    // imagePath null.
                    imagePath = columnIndex >= 0 ? c.getString(columnIndex) : null;
                }
                c.close();
                if (imagePath != null) {
                    file = new File(imagePath);
                }
            }
            Bitmap bitMapForCamera = BitmapFactory.decodeFile(file.getAbsolutePath());
            // Direct file decoding can fail, for example when the path is not readable, so the
            // image is read through the content resolver stream instead.
            if (bitMapForCamera == null) {
                try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                    bitMapForCamera = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // If both decodes fail the picked image is ignored and the previous preview and Base64
            // stay as they were.
            if (bitMapForCamera == null) {
                return;
            }

            chequeImageView.setImageBitmap(bitMapForCamera);
            //convert image to base64
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Gallery images are encoded at JPEG quality 50, slightly higher than the 45 used for
            // camera captures.
            bitMapForCamera.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byte_arr = stream.toByteArray();
            //2. Convert byte[] to base64 encoded string
            String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            chequeImageBase64 = imageStr;
        }
    }

    /**
     * Extracts account numbers on a background thread with a progress indicator around it; being
     * an inner class, it writes accountList and the spinner adapter of the enclosing activity.
     */
    public class CacheAccountsTask extends AsyncTask {

        public final Activity activity;
        public final OperativeAccountResModel accountResponse;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountResponse) {
            this.activity = activity;
            this.accountResponse = accountResponse;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public ArrayList doInBackground(Object... params) {
            // Collects getAcctNo() of each response in reply order, so spinner order matches
            // server order.
            OperativeAccountResModel.Response[] response = accountResponse.getResponses();
            int cnt = 0;
            ArrayList arrayList = new ArrayList();
            while (cnt < response.length) {
                arrayList.add(response[cnt].getAcctNo());
                cnt++;
            }
            return arrayList;
        }

        @Override
        public void onPostExecute(Object o) {
            ShowProgressbar.dismissProgress();
            // A null result leaves accountList as it was before the prompt is inserted.
            if (o != null)
                accountList = (ArrayList) o;

            // Placeholder at index 0 shifts every account up by one, so spinner position 0 means
            // nothing is chosen, which submitData rejects.
            accountList.add(0, "Select Account Number.");

            if (accountList != null) {
                ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, accountList);
                accountSpinner.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onResponse(JSONObject jobj, BaseParser parser) {
        // Both request types report here, so the parser's type decides which reply is being
        // handled.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel operativeResponses = (OperativeAccountResModel) parser.parse(jobj);
            // Only the first parsed entry is read; its status decides the outcome.
            OperativeAccountResModel operativeResponse = (OperativeAccountResModel) operativeResponses.list.get(0);

            // Status 0 reveals the form and loads the accounts; any other status shows the message
            // and keeps the form hidden.
            if (operativeResponse.getStatus() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                new CacheAccountsTask(this, operativeResponse).execute();
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                accountSpinner.requestFocus();
                bottomLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        } else if (parser instanceof PositavePayParser) {

            PositavePayResModel positavePayResponses = (PositavePayResModel) parser.parse(jobj);
            PositavePayResModel positavePayResponse = (PositavePayResModel) positavePayResponses.list.get(0);

            // Status 0 means accepted: the first response's user id and activation code replace
            // the stored ones, then the OTP screen opens and reports back under request code
            // DEFAULT_CODE + 760.
            if (positavePayResponse.getStatusCode() == 0) {
                PositavePayResModel.Response[] responses = positavePayResponse.getResponses();
                try {
                    MySharedPreferences.saveUserId(this, responses[0].getUserId());
                    MySharedPreferences.saveActivationCode(this, responses[0].getActivationCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, PositavePayOTPActivity.class);
                intent.putExtra("request_cd",positavePayResponse.getResponses()[0].getRequestCode());
                // Same position-based lookup as submitData, relying on accountList and the spinner
                // sharing the index 0 placeholder.
                intent.putExtra("account_no", (String) accountList.get(accountSpinner.getSelectedItemPosition()));
                intent.putExtra("chq_no", chequeNumberField.getText().toString());
                startActivityForResult(intent,DEFAULT_CODE + 760);
            } else if (positavePayResponse.getStatusCode() == 99) {
                showMessage(accountSpinner, "Invalid Request.");
            }

        }
    }

    @Override
    public void onNetworkError(BaseModel baseModel) {

        // Focus moves to the spinner so the message is shown near the top of the form.
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
        accountSpinner.requestFocus();

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is flagged on its own
     * field: account, cheque number, confirmation, date, amount, payee name. Remarks and the image
     * are optional. For example, cheque number 123 with confirmation 124 fails at the equality
     * check.
     */
    public void submitData(View view) {
        hideKeybord(payeeNameField);
        // Position 0 is the placeholder prompt, so it counts as no selection.
        if (accountSpinner.getSelectedItem() == null || accountSpinner.getSelectedItem().toString() == null || accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Please Select account Number.");
            accountSpinner.requestFocus();
            return;
        } else if (ViewUtils.getTextLength(chequeNumberField) <= 0) {
            chequeNumberField.requestFocus();
            chequeNumberField.setError("Please enter a valid Cheque Number.");
            return;
        } else if (ViewUtils.getTextLength(confirmChequeNumberField) <= 0) {
            confirmChequeNumberField.requestFocus();
            confirmChequeNumberField.setError("Please enter a Confirm Cheque Number.");
            return;
        } else if (!chequeNumberField.getText().toString().equals(confirmChequeNumberField.getText().toString())) {
            showMessage(confirmChequeNumberField, "Please enter confirm cheque number same as cheque number.");
            confirmChequeNumberField.requestFocus();
            return;
        } else if (chequeDateText == null || !(chequeDateText.length() > 0)) {
            showMessage(chequeDateField, "Please select a valid 'Cheque Date'.");
            return;
        } else if (ViewUtils.getTextLength(chequeAmountField) <= 0) {
            chequeAmountField.requestFocus();
            chequeAmountField.setError("Please enter a valid Cheque Amount.");
            return;
        } else if (ViewUtils.getTextLength(payeeNameField) <= 0) {
            payeeNameField.requestFocus();
            payeeNameField.setError("Please enter a valid Payee Name.");
            return;
        }

        MyEnum.displayProgress prog = MyEnum.displayProgress.Show;
        PositivePayRequest request = new PositivePayRequest();
        request.activity = this;
        request.progress = prog;
        request.masking = MyEnum.isMasking.mask;

        try {
            String userId = MySharedPreferences.getUserId(this);
            String remarks = remarksField.getText().toString();
            // The spinner position indexes accountList directly because both start with the
            // placeholder.
            String accountNo = (String) accountList.get(accountSpinner.getSelectedItemPosition());
            String chequeNo = chequeNumberField.getText().toString();
            String amount = chequeAmountField.getText().toString();
            String customerId = MySharedPreferences.getCustomerId(this);
            // Only the payee name is trimmed; the other values are sent exactly as entered.
            String payeeName = payeeNameField.getText().toString().trim();
            // Empty when no image was taken or the checkbox was unticked.
            String chequeImage = chequeImageBase64;
            String activationCode = MySharedPreferences.getActivationCode(this);
            String chequeDateStr = chequeDateText;
            PositavePayReqModel model = new PositavePayReqModel(userId, remarks, accountNo, chequeNo, amount, customerId, payeeName, chequeImage, activationCode, chequeDateStr);
            request.sendRequest(ChequeIntimationActivity.this, model);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skips this class's own handling and goes straight to the superclass back behaviour.
     */
    public void goBack(View v) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the date field registers this listener, so other views never reach this branch.
        if (view == chequeDateField) {
            Calendar cal_fromdate = Calendar.getInstance();
            // Opens the picker on the previously chosen date if there is one, otherwise on today.
            if (chequeDate != null) {
                cal_fromdate.setTime(chequeDate);
            }

            datePickerDialog = new DatePickerDialog(ChequeIntimationActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                    // DatePicker and GregorianCalendar both count months from zero, so m passes
                    // through without adjustment.
                    Date date = new GregorianCalendar(y, m, d).getTime();
                    chequeDate = date;
                    // Locale.ENGLISH fixes the month abbreviation to English whatever the device
                    // language, giving a two-digit day, three-letter month and four-digit year.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    String ins_dateStr = sdf.format(chequeDate);
                    chequeDateText = ins_dateStr;
                    chequeDateField.setText(chequeDateText);
                }
            }, cal_fromdate.get(Calendar.YEAR), cal_fromdate.get(Calendar.MONTH), cal_fromdate
                    .get(Calendar.DAY_OF_MONTH));

            // Allowed range is from midnight three months before today to 23:59:59 three months
            // after today; Calendar.add clamps the day, so from the 31st it lands on the target
            // month's last day.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(new Date());
            Calendar cal2 = new GregorianCalendar(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DAY_OF_MONTH));
            cal2.add(Calendar.MONTH, -3);
            datePickerDialog.getDatePicker().setMinDate(cal2.getTimeInMillis());
            cal1.set(Calendar.HOUR_OF_DAY, 23);
            cal1.set(Calendar.MINUTE, 59);
            cal1.set(Calendar.SECOND, 59);
            cal1.add(Calendar.MONTH, 3);
            datePickerDialog.getDatePicker().setMaxDate(cal1.getTimeInMillis());
            // Touching outside the dialog does not dismiss it.
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.show();
        }
    }
}
