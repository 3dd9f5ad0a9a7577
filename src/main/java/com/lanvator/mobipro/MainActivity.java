/*
 * Hosts the main screen shown after sign-in. It puts a dashboard fragment into the content area,
 * sets up the navigation drawer and flags a shared preference. It also turns launch extras into a
 * queue of alert dialogs that are shown one at a time. The head of alertQueue is the dialog on
 * screen; its close icon removes that head and calls showNextAlert, which shows the new head,
 * until the list is empty. Drawer menu picks do not launch screens directly: each stores a
 * Runnable in pendingAction and closes the drawer, and onDrawerClosed posts that Runnable.
 */
package com.lanvator.mobipro;

import Interface.DrawerConnectionInterface;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.io.InputStream;
import java.util.ArrayList;

import utility.AlertMsgDailog;
import utility.GifImageView;

/**
 * The activity is its own listener for drawer menu clicks and for drawer open, close and slide
 * events, and it serves the drawer connection interface.
 */
public class MainActivity extends BaseActivity implements DrawerConnectionInterface, NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public String[] alertMessages;
    public String birthMessage;
    public String popupMessage;
    public String popupType;
    public String loginPassExpAlert;
    public String loginPassExpMessage;
    /**
     * Holds the screen launch chosen in the drawer until the drawer has finished closing. Null
     * means there is nothing to run, and onDrawerClosed clears it after posting.
     */
    public Runnable pendingAction;
    /**
     * A raw list of AlertMsgDailog entries. Index 0 is the alert being shown. Only the close
     * handlers remove entries, and they remove just the head, so the remaining entries keep their
     * order.
     */
    public final ArrayList alertQueue = new ArrayList();

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The back key asks for logout confirmation instead of leaving the screen. YES dismisses the
     * dialog before calling logout(), and NO just dismisses it.
     */
    @Override
    public final void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle ("Logout");
        builder.setMessage("Are you sure to logout?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Required by the drawer interface. The drawer is wired up in onCreate instead.
     */
    @Override
    public final void setupDrawer() {

    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setContentView (R.layout.activity_main);

        // The dashboard replaces whatever is in the fragment_main container, and the transaction
        // is not added to the back stack.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DashBoardFragment dashBoardFragment = new DashBoardFragment();
        fragmentTransaction.replace(R.id.fragment_main, dashBoardFragment, null);
        fragmentTransaction.commit();
        drawerLayout = findViewById (R.id.drawer_main);

        navigationView = findViewById (R.id.navigationView_home);
        // Four menu groups of the drawer are made visible here.
        navigationView.getMenu().setGroupVisible(R.id.group11_drawer,true);
        navigationView.getMenu().setGroupVisible(R.id.group8_drawer,true);
        navigationView.getMenu().setGroupVisible(R.id.group13_drawer,true);
        navigationView.getMenu().setGroupVisible(R.id.group12_drawer,true);
        navigationView.setNavigationItemSelectedListener(this);

        // Registering the activity as drawer listener is what lets onDrawerClosed run the pending
        // launch. Without it, menu picks would close the drawer and do nothing.
        drawerLayout.setDrawerListener(this);
        // Marks Home as the selected drawer item on start.
        navigationView.setCheckedItem(R.id.home_drawer);

        // The alert queue is built and shown only when the activity was started with extras.
        if(getIntent().getExtras()!=null)
        {
            getIntent().getStringExtra("LAST_LOGIN");
            getIntent().getStringExtra("FEEDBACK");

            // Queue order is: birthday GIF, the birthday text, each entry of the alert array in
            // array order, the password-expiry text, then the popup.
            birthMessage=getIntent().getStringExtra("BIRTH_MSG");
            alertMessages = getIntent().getStringArrayExtra("ALERT_MSG");
            popupMessage = getIntent().getStringExtra("POPUP_MSG");
            popupType = getIntent().getStringExtra("POPUP_TYPE");
            loginPassExpAlert = getIntent().getStringExtra("LOGIN_PASS_EXP_ALERT");
            loginPassExpMessage = getIntent().getStringExtra("LOGIN_PASS_EXP_ALERT_MSG");

            // A birthday message adds two entries: a "B" entry for the animated birthday dialog,
            // followed by a "T" entry with the same text in a plain text dialog.
            if(!(birthMessage.trim()).equalsIgnoreCase(""))
            {
                alertQueue.add(new AlertMsgDailog("B",birthMessage,null));
                alertQueue.add(new AlertMsgDailog("T",birthMessage,null));
            }
            if(alertMessages!=null)
            {
                for(int i=0;i<alertMessages.length;i++)
                {
                    alertQueue.add(new AlertMsgDailog("T",alertMessages[i],null));
                }
            }
            // The password-expiry text is queued when the flag equals "Y", ignoring case.
            if(!(loginPassExpAlert.trim()).equalsIgnoreCase("") && loginPassExpAlert.equalsIgnoreCase("Y"))
            {
                alertQueue.add(new AlertMsgDailog("T",loginPassExpMessage,null));
            }
            // For popup type "T" the message is queued as text when it is non-empty. For type "I"
            // the message is taken as Base64 image data. Any other type adds nothing.
            if(popupType.equalsIgnoreCase("T"))
            {
                if(!popupMessage.equals(""))
                {
                    alertQueue.add(new AlertMsgDailog("T",popupMessage,null));
                }
            }
            else if(popupType.equalsIgnoreCase("I"))
            {
                // Decodes the Base64 text into bytes and then into a Bitmap. The bitmap is stored
                // in the entry, and the message is left empty.
                byte[] decodedString = Base64.decode(popupMessage, Base64.DEFAULT);
                Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                alertQueue.add(new AlertMsgDailog("I","",image));
            }

            // Shows only the head of the queue. Each following entry appears when the one before
            // it is closed.
            showNextAlert (alertQueue);

        }

        // Sets a boolean to true in a private preferences file on every creation, whether or not
        // extras were present. apply() writes it asynchronously.
        SharedPreferences preferences=this.getApplicationContext().getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor=preferences.edit();
        editor.putBoolean("SVNfREVWSUNFX1JFRw",true);
        editor.apply();
    }

    @Override
    public final void onDrawerAction() {
        // Opens the drawer at the start edge
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Returning true only for Home lets Home be shown as selected. The other items return false,
     * so the checked item does not move to them.
     */
    @Override
    public final boolean onNavigationItemSelected( MenuItem menuItem) {
        switch (menuItem.getItemId())

        {

            case R.id.locateUs_drawer:
            {
                // Clears any earlier pending launch so that closing the drawer starts nothing.
                pendingAction=null;
                drawerLayout.closeDrawers();
                return false;
            }

            case R.id.ourBranches_drawer: {
                // The launch is deferred to onDrawerClosed, so the new screen opens only after the
                // drawer has finished closing.
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        // This item calls startActivity directly, while the other launches go
                        // through launchActivity.
                        startActivity (new Intent (MainActivity.this, OurBranchesActivity.class));
                    }
                };
                drawerLayout.closeDrawers();
                return false;
            }



            case R.id.contactUs_drawer: {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        launchActivity (MainActivity.this, new Intent (MainActivity.this, ContactUsActivity.class));
                    }
                };
                drawerLayout.closeDrawers();
                return false;
            }
            case R.id.todaysSMSDtls: {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(MainActivity.this,new Intent (MainActivity.this, TodaysSMSDtls.class));
                    }
                };
                drawerLayout.closeDrawers();
                return false;
            }

            case R.id.shareact_dtls_drawer: {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(MainActivity.this, new Intent(MainActivity.this, ShareAccountDetails.class));
                    }
                };
                drawerLayout.closeDrawers();
                return false;
            }

            case R.id.FAQ: {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        // FAQ and terms both open FAQWebView and are told apart by the "isfrom"
                        // extra: "ISFORFAQ" here and "ISFORTANDC" below.
                        Intent intent = new Intent (MainActivity.this, FAQWebView.class);
                        intent.putExtra ("isfrom", "ISFORFAQ");
                        launchActivity (MainActivity.this, intent);
                    }
                };
                drawerLayout.closeDrawers();
                return false;
            }

            case R.id.terms_and_condition_drawer: {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent (MainActivity.this, FAQWebView.class);
                        intent.putExtra ("isfrom", "ISFORTANDC");
                        launchActivity (MainActivity.this, intent);
                    }
                };
                drawerLayout.closeDrawers();
                return false;
            }

            case R.id.changeUsername_drawer:
            {
                pendingAction=new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(MainActivity.this,new Intent(MainActivity.this, ChangeUsernameActivity.class));
                    }
                };
                drawerLayout.closeDrawers();

                return false;
            }

            case R.id.home_drawer:
            {
                pendingAction=null;
                drawerLayout.closeDrawers();

                return true;
            }

            case R.id.changePassword_drawer:
            {
                pendingAction=new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(MainActivity.this,new Intent(MainActivity.this, ChangePasswordActivity.class));
                    }
                };
                drawerLayout.closeDrawers();

                return false;
            }

            case R.id.setmpin_drawer:
            {
                pendingAction=new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(MainActivity.this,new Intent(MainActivity.this, MPinRegistration.class));
                    }
                };
                drawerLayout.closeDrawers();

                return false;

            }

            // No pending action is set for logout. The drawer stays open behind the confirmation
            // dialog, and only NO closes it.
            case R.id.logout_drawer:
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle ("Logout");
                builder.setMessage("Are you sure to logout?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                        dialog.dismiss();
                        drawerLayout.closeDrawers();
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
                return false;

            }
            // Shows a short toast and closes the drawer without launching anything.
            case R.id.feedback_drawer:
            {
                pendingAction=null;
                Toast.makeText (MainActivity.this,"Coming Soon",Toast.LENGTH_SHORT).show();
                drawerLayout.closeDrawers();

                return false;
            }
            // Unknown item ids leave the drawer and pendingAction untouched.
            default:
            {
                return false;
            }
        }
    }

    /**
     * Looks at the head of the queue without removing it; the close handlers do the removal. A
     * null or empty list shows nothing. "B" and "T" entries go to showAlert, while "I" entries get
     * their own dialog sized to the image.
     */
    public final void showNextAlert(final ArrayList alertQueue){
        if (alertQueue!=null && alertQueue.size()>0){
            AlertMsgDailog alertMessage=(AlertMsgDailog)alertQueue.get(0);
            if(alertMessage.type.equalsIgnoreCase("B")){
                showAlert("B",alertMessage.message,alertMessage.image);
            }else{
                if(alertMessage.type.equalsIgnoreCase("I")){

                    // The image dialog has no title bar and a transparent background, so only the
                    // image and close icon show.
                    final Dialog dialogImgAlert = new Dialog(this);
                    dialogImgAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogImgAlert.setContentView(R.layout.dialog_image_center);

                    ImageView imageView=(ImageView) dialogImgAlert.findViewById(R.id.alert_img);
                    imageView.setImageBitmap(alertMessage.image);

                    // Fit the image dialog into the screen keeping the image's aspect ratio
                    Display display = getWindowManager().getDefaultDisplay();

                    Point screenSize = new Point();
                    display.getSize(screenSize);
                    int screenWidth = screenSize.x;
                    int screenHeight = screenSize.y;

                    // Leaves a 40-pixel margin in each dimension of the screen size.
                    screenWidth = screenWidth - 40;
                    screenHeight = screenHeight - 40;

                    int bitmapImageWidth =  alertMessage.image.getWidth();
                    int bitmapImageHeight = alertMessage.image.getHeight();

                    // ratio is height over width. For example, a 1080x1920 screen becomes
                    // 1040x1880 after the margin. An 800x400 image gives ratio 0.5, so sf2 = 1880
                    // / 0.5 = 3760.
                    double ratio = (double) bitmapImageHeight / (double) bitmapImageWidth;

                    double sf1, sf2;

                    // sf1 is the width available. sf2 is the width the image would need if it
                    // filled the available height.
                    sf1 = (double)screenWidth;
                    sf2 = (double)screenHeight / ratio;

                    // If the image is too tall to fill the width, it fills the height. For
                    // example, a 400x1600 image gives ratio 4 and sf2 = 470, so the window is
                    // 470x1880. Otherwise it fills the width, as with the 800x400 image, which
                    // gets a 1040x520 window.
                    if(sf1>sf2)
                    {
                        dialogImgAlert.getWindow().setLayout((int)sf2, screenHeight);
                    }
                    else
                    {
                        dialogImgAlert.getWindow().setLayout( screenWidth,(int)((double)screenWidth * ratio));
                    }

                    ImageView img_close=(ImageView)dialogImgAlert.findViewById(R.id.img_close);
                    img_close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Remove dialog
                            dialogImgAlert.dismiss();
                            // Guards remove(0) against an empty list, which would throw.
                            if(MainActivity.this.alertQueue.size()!=0) {
                                MainActivity.this.alertQueue.remove(0);
                            }
                            // Advances the queue from the click callback, so each alert's dialog
                            // is built only after the previous one is closed.
                            showNextAlert (MainActivity.this.alertQueue);
                        }
                    });

                    dialogImgAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogImgAlert.setCancelable(true);
                    dialogImgAlert.show();
                }else if(alertMessage.type.equalsIgnoreCase("T")){
                    showAlert("T",alertMessage.message,alertMessage.image);
                }
            }
        }
    }

    /**
     * Builds the dialog used for text and birthday alerts, and also handles "I" by showing the
     * bitmap. One layout is used for all three, and the views that do not apply to the type are
     * set to GONE.
     */
    public final void showAlert(String type, String sms, Bitmap image)
    {
        final Dialog dialogAlert = new Dialog(this);
        dialogAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAlert.setContentView(R.layout.view_img_dialog_box);
        // The dialog can be dismissed neither by touching outside it nor by back. The close icon,
        // which also advances the queue, is the only way to dismiss it.
        dialogAlert.setCanceledOnTouchOutside(false);
        dialogAlert.setCancelable(false);

        Window window = dialogAlert.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, with height following the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textTitle =(TextView) dialogAlert.findViewById(R.id.textTitle);
        ImageView img_close=(ImageView)dialogAlert.findViewById(R.id.img_close);
        ImageView img_title=(ImageView)dialogAlert.findViewById(R.id.img_title);
        ImageView alert_img=(ImageView)dialogAlert.findViewById(R.id.alert_img);
        GifImageView gif_popup=(GifImageView)dialogAlert.findViewById(R.id.gif_popup);
        TextView alert_txt=(TextView) dialogAlert.findViewById(R.id.alert_txt);

        if(type.equalsIgnoreCase("I"))
        {
            alert_txt.setVisibility(View.GONE);
            gif_popup.setVisibility(View.GONE);
            alert_img.setVisibility(View.VISIBLE);
            alert_img.setImageBitmap(image);
        }
        else if(type.equalsIgnoreCase("B"))
        {
            // The birthday alert streams the birthday resource into the GIF view in place of text.
            textTitle.setText("Happy Birthday");
            alert_img.setVisibility(View.GONE);
            alert_txt.setVisibility(View.GONE);
            gif_popup.setVisibility(View.VISIBLE);
            InputStream is = null;
            try {
                is = getResources().openRawResource(R.drawable.birthday);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gif_popup.setInputStream(is);
        }
        else if(type.equalsIgnoreCase("T"))
        {
            // Text alerts show the alert title image above the message.
            img_title.setImageResource(R.drawable.alert_title);
            img_title.setVisibility(View.VISIBLE);
            alert_txt.setVisibility(View.VISIBLE);
            alert_img.setVisibility(View.GONE);
            gif_popup.setVisibility(View.GONE);
            alert_txt.setText(" ");
            alert_txt.setText(sms);
        }

        // Closing works the same way as for image dialogs: dismiss, drop the head of the field
        // alertQueue, then show the next entry. This is the same list that onCreate passes to
        // showNextAlert.
        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Remove dialog
                dialogAlert.dismiss();
                if(alertQueue.size()!=0) {
                    alertQueue.remove(0);
                }
                showNextAlert (alertQueue);
            }
        });

        dialogAlert.show();
    }

    @Override
    public void onDrawerStateChanged( int i) {
    }
    @Override
    public void onDrawerSlide(View view, float v) {
    }
    @Override
    public void onDrawerOpened(View view) {
    }
    /**
     * Runs the launch chosen in the drawer once the drawer is fully closed. Posting through a
     * Handler created here, on the UI thread, runs it after this callback returns. Clearing
     * pendingAction afterwards means a later close without a new pick launches nothing.
     */
    @Override
    public void onDrawerClosed (View view) {
        if (pendingAction==null)
            return;
        Handler handler =  new Handler();
        handler.post(pendingAction);
        pendingAction=null;
    }

}
