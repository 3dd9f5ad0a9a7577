package com.lanvator.mobipro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import bankstub.Bank;
import bankstub.BankServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import utility.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: the bank stand-in on the app's server address, and a user's moves. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppDriver {
    protected BankServer server;

    @Before
    public void startBank() {
        // the stand-in listens where the app's one server setting points
        server = BankServer.start(Uri.parse(URLGenerator.getServerURL()).getPort());
        App.placeholder = "";
        App.currentActivity = null;
        Application app = RuntimeEnvironment.getApplication();
        // an installed app is signed; SecurityUtils.getKeyHash reads the app's own signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopBank() {
        if (server != null) server.stop();
    }

    /** Lets time pass on the main looper until the condition holds (replies arrive on Volley's threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** The screen the app opened from the given one, started as Android would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from, Class<T> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The seed customer this device signs in as; the bank knows the device and asks no OTP unless told to. */
    public Bank.Customer demo(LogInActivity login, boolean dualAuth) {
        Bank.Customer demo = server.bank().customer("DEMO01");
        demo.devices.add(MySharedPreferences.getDeviceImeiNumber(login));
        demo.dualAuth = dualAuth;
        return demo;
    }

    /** Opens the login screen as the splash screen leaves it. */
    public LogInActivity loginScreen() {
        App.placeholder = "127.0.0.1";
        return Robolectric.buildActivity(LogInActivity.class).setup().get();
    }

    /** Signs in with user id and password through the login screen and returns the dashboard. */
    public MainActivity signIn() {
        LogInActivity login = loginScreen();
        demo(login, false);
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Pass@123");
        click(login, R.id.login_btn);
        return opened(login, MainActivity.class);
    }

    /** The text of the Snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Picks the item at the given position in the screen's spinner, as the user does: the spinner tells its listener
     *  once, when it is laid out (Robolectric's setSelection(int) would tell it at once, and again then). */
    public static void pick(Activity activity, int id, int position) {
        android.widget.Spinner spinner = activity.findViewById(id);
        idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the screen's export button (the phone's storage mounted) and returns the text of the PDF the screen
     *  offers to a viewer, read through the app's FileProvider with the password. */
    public static String exportedPdf(Activity activity, View button, String password) throws java.io.IOException {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        button.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        if (!"application/pdf".equals(viewer.getType())) throw new AssertionError("not a PDF: " + viewer);
        // as Android creates the manifest's provider (Robolectric does not)
        Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(activity.getPackageManager()
                .resolveContentProvider(utility.PdfHelper.AUTHORITY, android.content.pm.PackageManager.GET_META_DATA));
        // read through the descriptor: closing a ParcelFileDescriptor needs java.io opened to Robolectric
        android.os.ParcelFileDescriptor file = activity.getContentResolver().openFileDescriptor(viewer.getData(), "r");
        try (java.io.InputStream in = new java.io.FileInputStream(file.getFileDescriptor())) {
            com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(in.readAllBytes(), password.getBytes());
            StringBuilder text = new StringBuilder();
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
            }
            return text.toString();
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button (or other clickable view) that shows this text, as a user does. */
    public static void tap(Activity activity, String label) {
        View view = withText(activity.getWindow().getDecorView(), label);
        if (view == null) throw new AssertionError("no \"" + label + "\" on " + activity.getClass().getSimpleName());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String label) {
        if (view instanceof TextView && view.isClickable() && label.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the app's alert dialog and returns its message. */
    public static String alert() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null); // not the progress spinner
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers the showing alert dialog with the button of this label. */
    public static void answer(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item in the dashboard's drawer; its screen opens once the drawer has closed. */
    public static void drawer(MainActivity main, int item) {
        // nothing is drawn here, so the drawer's slide moves on only when asked (computeScroll)
        main.drawerLayout.openDrawer(GravityCompat.START);
        idleUntil(() -> {
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        idleUntil(() -> {
            main.drawerLayout.computeScroll();
            return !main.drawerLayout.isDrawerVisible(GravityCompat.START);
        });
    }

    /** Taps the date field and picks the date in the picker it opens (month from 0, as Calendar counts). */
    public static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands what the closed screen set as its result back to the screen that opened it for a result. */
    public static void returnTo(Activity from, Activity closed) {
        shadowOf(from).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }
}
