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

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bankstub.Bank;
import bankstub.BankServer;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import utility.MySharedPreferences;
import utility.ShowProgressbar;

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
    /**
     * This is the bank for one test: it is started in startBank and stopped in stopBank.
     */
    protected BankServer server;

    @Before
    public void startBank() throws ReflectiveOperationException {
        // each test starts the app anew: Robolectric resets Android's statics, not these libraries'. Material's
        // SnackbarManager would keep the last test's message, which the next one must push away (held only weakly
        // meanwhile: a GC loses it), and FileProvider the last test's folders.
        setStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // The field is private, hence reflection through setStatic.
        setStatic(FileProvider.class, "sCache", new java.util.HashMap<>());
        // the stand-in listens where the app's one server setting points
        server = BankServer.start(Uri.parse(URLGenerator.getServerURL()).getPort());
        // The value is cleared here and set again only by loginScreen.
        App.placeholder = "";
        App.currentActivity = null;
        Application app = RuntimeEnvironment.getApplication();
        // an installed app is signed; SecurityUtils.getKeyHash reads the app's own signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        // These are granted up front, so the app's checks for them find them held and no request
        // dialog appears.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopBank() {
        // startBank can fail before the server is set; the null check keeps that first failure
        // from being hidden.
        if (server != null) server.stop();
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        // The fields are private, so access has to be forced.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets time pass on the main looper until the condition holds (replies arrive on Volley's threads). */
    public static void idleUntil(BooleanSupplier done) {
        // The limit is 15 s of real time. Each round runs 100 ms of looper time, then sleeps 20 ms
        // so Volley's threads can deliver.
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
        // This is reached only when the condition never held within the 15 s.
        throw new AssertionError("timed out waiting for the app");
    }

    /** The screen the app opened from the given one, started as Android would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from, Class<T> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This fails when another screen started, naming both screens.
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        // The intent is passed along so the new screen sees its extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The seed customer this device signs in as; the bank knows the device and asks no OTP unless told to. */
    public Bank.Customer demo(LogInActivity login, boolean dualAuth) {
        Bank.Customer demo = server.bank().customer("DEMO01");
        // The IMEI is read with the login screen as context, so the screen must exist before this
        // call.
        demo.devices.add(MySharedPreferences.getDeviceImeiNumber(login));
        demo.dualAuth = dualAuth;
        return demo;
    }

    /** Types the OTP the bank last sent the seed customer into the OTP screen's field and taps "Verify". */
    public void verifyWithOtp(Activity otpScreen, int field) {
        type(otpScreen, field, server.lastOtp("DEMO01"));
        tap(otpScreen, "Verify");
    }

    /** Opens the login screen as the splash screen leaves it. */
    public LogInActivity loginScreen() {
        App.placeholder = "127.0.0.1";
        return noPlayServicesNoted(Robolectric.buildActivity(LogInActivity.class).setup().get());
    }

    /** This machine has no Play Services, which a login screen notes in a Snackbar as it starts: lets that time out, so
     *  that no later message has to push it away (Material holds that one only weakly meanwhile: a GC loses it). */
    public static <T extends Activity> T noPlayServicesNoted(T screen) {
        // Four seconds of looper time outlasts a long Snackbar, whose duration is 2.75 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return screen;
    }

    /** Signs in with user id and password through the login screen and returns the dashboard. */
    public MainActivity signIn() {
        LogInActivity login = loginScreen();
        demo(login, false);
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Pass@123");
        click(login, R.id.login_btn);
        // This fails unless the sign-in leads straight to the dashboard.
        return opened(login, MainActivity.class);
    }

    /** The text of the Snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for the screen's Snackbar with this message, then for it to time out, so that the next message is not
     *  one that has to push it away. */
    public static void showsSnackbar(Activity screen, String message) {
        idleUntil(() -> message.equals(snackbar(screen)));
        // The second wait outlasts the message's timeout.
        idleUntil(() -> snackbar(screen) == null);
    }

    /** Waits until the progress dialog of the screen's request is gone: the reply has arrived. */
    public static void replyArrived() {
        // A request must already have shown the progress dialog, since the field is read without a
        // null check.
        idleUntil(() -> !ShowProgressbar.progressDialog.isShowing());
    }

    /** The text of the text view of this id inside the view (a row, a dialog's or a screen's decor view). */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(RecyclerView.ViewHolder row, int id) {
        return text(row.itemView, id);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The list's row at this position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        // The list must hold the position before scrolling. An off-screen row has no view holder.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The date so many days ago, as the app shows dates (dd-MMM-yyyy). */
    public static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
    }

    /** The balance the bank stand-in holds for the customer's account. */
    public static double balance(Bank.Customer customer, String acctNo) {
        for (JsonObject acct : customer.accounts) {
            if (acct.get("acctNo").getAsString().equals(acctNo)) return acct.get("balance").getAsDouble();
        }
        throw new AssertionError(acctNo);
    }

    /** Swipes the dashboard to the page of this tile (nine a page) and taps it, as the user does; returns the tile. */
    public static View tapTile(MainActivity main, int menuId) {
        // For example, menu id 10 gives page (10 - 1) / 9 = 1, the second list. Only ids 1 to 27
        // map to one of the three lists.
        int page = (menuId - 1) / 9;
        int listId = new int[]{R.id.menu_list, R.id.menu_list_two, R.id.menu_list_three}[page];
        idleUntil(() -> main.findViewById(R.id.viewPager) != null);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        idleUntil(() -> main.findViewById(listId) != null);
        RecyclerView tiles = main.findViewById(listId);
        billpay.adapter.DashboardMenuDynamicAdapter adapter = (billpay.adapter.DashboardMenuDynamicAdapter) tiles.getAdapter();
        // Positions need not follow ids, so the tile is found by its id.
        for (int at = 0; at < adapter.items.size(); at++) {
            if (adapter.items.get(at).id == menuId) {
                // at keeps changing, so the lambda captures this final copy.
                int position = at;
                idleUntil(() -> tiles.findViewHolderForAdapterPosition(position) != null);
                View tile = tiles.findViewHolderForAdapterPosition(position).itemView;
                tile.findViewById(R.id.menu_view).performClick();
                return tile;
            }
        }
        throw new AssertionError("no tile " + menuId);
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
        // This pass lays the spinner out, which is when its listener fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the screen's export button (the phone's storage mounted) and returns the text of the PDF the screen
     *  offers to a viewer, read through the app's FileProvider with the password. */
    public static String exportedPdf(Activity activity, View button, String password) throws java.io.IOException {
        // Export needs mounted external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        button.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The viewer intent is wrapped in a chooser.
        Intent viewer = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        if (!"application/pdf".equals(viewer.getType())) throw new AssertionError("not a PDF: " + viewer);
        // as Android creates the manifest's provider (Robolectric does not)
        Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(activity.getPackageManager()
                .resolveContentProvider(utility.PdfHelper.AUTHORITY, android.content.pm.PackageManager.GET_META_DATA));
        // read through the descriptor: closing a ParcelFileDescriptor needs java.io opened to Robolectric
        android.os.ParcelFileDescriptor file = activity.getContentResolver().openFileDescriptor(viewer.getData(), "r");
        try (java.io.InputStream in = new java.io.FileInputStream(file.getFileDescriptor())) {
            return pdfText(in.readAllBytes(), password);
        }
    }

    /** Clicks the screen's export button (the phone's storage mounted) and returns the text of the PDF the screen
     *  offers to a viewer, written (Android 10 and later) as the first new file of the phone's media store (kept
     *  here in memory: closing the store's file needs java.io opened), read with the password (null: none). */
    public static String mediaStorePdf(Activity activity, View button, String password) throws java.io.IOException {
        Uri file = Uri.parse(android.provider.MediaStore.Files.getContentUri("external") + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        // This is registered before the click so that the app's write lands in the byte stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(file, written);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        button.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        org.junit.Assert.assertEquals(file, viewer.getData());
        org.junit.Assert.assertEquals("application/pdf", viewer.getType());
        return pdfText(written.toByteArray(), password);
    }

    /** The text of the PDF's pages, a line break after each, opened with the password (null: none). */
    static String pdfText(byte[] pdf, String password) throws java.io.IOException {
        // A null password opens an unprotected PDF. Otherwise the bytes use the platform's default
        // charset.
        com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(pdf, password == null ? null : password.getBytes());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        return text.toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs the work the click posted before returning.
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
        // Only clickable TextViews match, so plain labels are skipped. The search is depth-first
        // and the first match wins.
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
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    /** Answers the showing alert dialog with the button of this label. */
    public static void answer(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // There is no check here: a label no button shows throws NullPointerException.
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
        // The item is picked only once the drawer is fully open.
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
        // DatePickerDialog counts months from 0.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pickDate(Activity activity, int id, LocalDate date) {
        // LocalDate counts months from 1, so June is 6 there and 5 in the picker.
        pickDate(activity, id, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /** Taps the date field and picks the date of so many days ago. */
    public static void pickDaysAgo(Activity activity, int id, int daysAgo) {
        pickDate(activity, id, LocalDate.now().minusDays(daysAgo));
    }

    /** Hands what the closed screen set as its result back to the screen that opened it for a result. */
    public static void returnTo(Activity from, Activity closed) {
        // The result is not delivered here by itself, so it has to be handed over.
        shadowOf(from).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }
}
