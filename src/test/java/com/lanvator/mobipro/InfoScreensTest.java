/*
 * Checks the information screens reached from the login screen and the drawer. These are the
 * other-services links, the FAQ and terms pages, the branch list with one branch's detail, the
 * contact page, and the full-screen page's show and hide toggle. page fetches the URL the web view
 * last loaded, so the checks read the content the server sends. text flattens a view tree's text
 * for searching.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoScreensTest extends AppDriver {

    /** The page the web screen loaded, as the bank's server sends it. */
    static String page(FAQWebView web) throws Exception {
        // Opens the last loaded URL directly, reads the whole body as UTF-8, and lets
        // try-with-resources close the stream.
        try (InputStream in = new URL(shadowOf(web.webView).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String title(FAQWebView web) {
        return ((TextView) web.findViewById(R.id.webView_title)).getText().toString();
    }

    @Test
    public void otherServicesListTheBanksLinksAndOneOpensInTheWebScreen() throws Exception {
        LogInActivity login = loginScreen();
        click(login, R.id.login_OthServ);
        OtherServices services = opened(login, OtherServices.class);
        idleUntil(() -> services.urlList.getAdapter() != null);
        // The recycler view creates child rows only once it has been measured and laid out. A
        // fixed 480 by 1600 frame lets getChildAt(1) find the second link.
        services.urlList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        services.urlList.layout(0, 0, 480, 1600);
        assertEquals(5, services.urlList.getAdapter().getItemCount());
        TextView second = services.urlList.getChildAt(1).findViewById(R.id.utltxt);
        assertEquals("Loan Rates", second.getText().toString());

        second.performClick();
        FAQWebView web = opened(services, FAQWebView.class);
        assertEquals("Loan Rates", title(web));
        // The page content confirms that the tapped link's own URL was loaded, not just its title.
        assertTrue(page(web).contains("<td>Housing loan</td><td>8.40</td>"));
    }

    @Test
    public void faqFromTheLoginScreenAndTermsFromTheDrawerLoadTheirPages() throws Exception {
        LogInActivity login = loginScreen();
        click(login, R.id.login_faq);
        FAQWebView faq = opened(login, FAQWebView.class);
        assertEquals("FAQ", title(faq));
        assertTrue(page(faq).contains("MobiPro: frequently asked questions"));

        MainActivity main = signIn();
        drawer(main, R.id.terms_and_condition_drawer);
        FAQWebView terms = opened(main, FAQWebView.class);
        assertEquals("Terms & Conditions", title(terms));
        assertTrue(page(terms).contains("<title>Terms"));
    }

    @Test
    public void theBranchListShowsTheBanksBranchesAndATapShowsThatBranch() {
        MainActivity main = signIn();
        drawer(main, R.id.ourBranches_drawer);
        OurBranchesActivity branches = opened(main, OurBranchesActivity.class);
        ListView list = branches.branchList;
        idleUntil(() -> list.getAdapter() != null);
        // populateItems makes the ListView build its item views, so the three branch rows can be
        // read through getChildAt.
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        View junagadh = list.getChildAt(2);
        assertEquals("JUNAGADH, JUNAGADH",
                ((TextView) junagadh.findViewById(R.id.branchName_branchName)).getText().toString());
        assertEquals("362001", ((TextView) junagadh.findViewById(R.id.pinCode_branchName)).getText().toString());

        // Tapping a row opens that branch's detail, filled from the same branch record as the row.
        junagadh.performClick();
        BranchDetailActivity detail = opened(branches, BranchDetailActivity.class);
        assertEquals("45 KALWA CHOWK", ((TextView) detail.findViewById(R.id.addressOne_branchDetail)).getText().toString());
        assertEquals("VMCB0000003", ((TextView) detail.findViewById(R.id.ifscCode_branchDetail)).getText().toString());
        assertEquals("junagadh@vmcbank.example.com",
                ((TextView) detail.findViewById(R.id.emailId_branchDetail)).getText().toString());
    }

    @Test
    public void contactUsOpensFromTheDrawerWithTheBanksDetails() {
        MainActivity main = signIn();
        drawer(main, R.id.contactUs_drawer);
        ContactUsActivity contact = opened(main, ContactUsActivity.class);
        // The bank name string resource must appear somewhere among all the texts on the screen.
        assertTrue(text(contact.getWindow().getDecorView()).contains(contact.getString(R.string.bank_name)));
    }

    static String text(View view) {
        // A TextView, which includes buttons, adds its text and a newline. Each child of a
        // ViewGroup is then walked depth-first, and any other view adds nothing.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void theFullScreenPageHidesItsBarsAndATapBringsThemBack() {
        FullscreenActivity screen = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        // The bars are hidden after a delay, so the test waits for the fullscreen flag to be set.
        idleUntil(() -> (screen.contentView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertFalse(screen.uiVisible);
        // One click brings the bars back at once and clears the flag.
        screen.contentView.performClick();
        assertTrue(screen.uiVisible);
        assertEquals(0, screen.contentView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        screen.contentView.performClick();
        // A second click hides the bars again, once more after a delay, so the test waits again.
        idleUntil(() -> (screen.contentView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertFalse(screen.uiVisible);
    }
}
