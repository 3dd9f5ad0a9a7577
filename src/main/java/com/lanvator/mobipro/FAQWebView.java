/*
 * Shows a single web page in a WebView under a title bar and lets embedded video play full screen.
 * onCreate reads the isfrom extra and picks the page address and title from it: each known tag
 * maps to a fixed page built from URLGenerator, and any other tag falls back to the URL and TITLE
 * extras supplied by the caller. It then attaches a VideoEnabledWebChromeClient to the normal and
 * video containers, switches the window's fullscreen flags whenever that client reports a change,
 * turns on pinch zoom, and keeps link navigation inside the same WebView through
 * InsideWebViewClient.
 */
package com.lanvator.mobipro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class FAQWebView extends BaseActivity {
    /**
     * Every branch in onCreate assigns this, so the initial value is always replaced before
     * loadUrl runs.
     */
    public String pageUrl = "url";
    public VideoEnabledWebView webView;
    public VideoEnabledWebChromeClient chromeClient;
    public View nonVideoView;
    public ViewGroup videoContainer;
    public String pageTitle;

    public String sourceTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_faqweb_view);
        // Compared with equals directly below, so the launching intent must carry an isfrom extra.
        sourceTag = getIntent().getStringExtra("isfrom");

        webView = findViewById(R.id.FAQ_webview);
        nonVideoView = findViewById(R.id.nonVideoLayout);
        videoContainer = findViewById(R.id.videoLayout);

        // Tags are matched exactly, case included; for example, ISFORFAQ loads the faq.html page
        // under the base address from URLGenerator.getBASEFAQPRIVACY().
        if((sourceTag.equals("ISFORTANDC")) ) {
            pageUrl = URLGenerator.getBASEFAQPRIVACY() + "t&c.html";
            pageTitle = "Terms & Conditions";
        }
        else if(sourceTag.equals("ISFORFAQ"))
        {
            pageUrl = URLGenerator.getBASEFAQPRIVACY() + "faq.html";
            pageTitle = "FAQ";

        }
        else if(sourceTag.equals("EMI"))
        {
            pageUrl=URLGenerator.getEMIPage();
            pageTitle = "EMI Calculator";
        }
        else if(sourceTag.equals("FD"))
        {
            pageUrl=URLGenerator.getFDPage();
            pageTitle = "FD Calculator";
        }
        else if(sourceTag.equals("LOAN"))
        {
            pageUrl=URLGenerator.getLoanRatePage();
            pageTitle = "Loan Rate";
        }
        else if(sourceTag.equals("DEPOSITE"))
        {
            pageUrl=URLGenerator.getDepositeRatePage();
            pageTitle = "Deposite Rate";
        }
        else if(sourceTag.equals("CONATCTUS"))
        {
            pageUrl=URLGenerator.getConatctusPage();
            pageTitle = "Conatct us";
        }

        else if((sourceTag.equals("ISFORREGTANDC")) ) {
            pageUrl = URLGenerator.getBASEFAQPRIVACY() + "privacyPolicy.html";
            pageTitle = "Mobile Registration Terms & Conditions";
        }

        else {
            // Any unrecognised tag shows a caller-chosen page, taking both address and title from
            // the intent.
            pageUrl = getIntent().getStringExtra("URL");
            pageTitle = getIntent().getStringExtra("TITLE");
        }
        ((TextView)findViewById(R.id.webView_title)).setText(pageTitle);


        // The client is given the normal layout, the video container and the WebView so it can
        // move video between them; the empty onProgressChanged override ignores loading progress.
        chromeClient = new VideoEnabledWebChromeClient(nonVideoView, videoContainer, webView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
        chromeClient.toggledFullscreenCallback = new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void onToggledFullscreen(boolean fullscreen) {
                FAQWebView fullScreenActivity = FAQWebView.this;

                // Entering fullscreen sets FLAG_FULLSCREEN to hide the status bar and
                // FLAG_KEEP_SCREEN_ON to stop the screen from sleeping during playback, then dims
                // the system bars.
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = fullScreenActivity.getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    fullScreenActivity.getWindow().setAttributes(attrs);
                    fullScreenActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    WindowManager.LayoutParams attrs = fullScreenActivity.getWindow().getAttributes();
                    // Leaving fullscreen clears the same two flags with AND NOT, leaving the
                    // window's other flags untouched, and makes the system bars visible again.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    fullScreenActivity.getWindow().setAttributes(attrs);
                    fullScreenActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }

            }
        };
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch-to-zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new InsideWebViewClient());
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Takes a View so it matches the signature Android expects for a click handler named in a
     * layout.
     */
    public void goBack(View view)
    {
        super.onBackPressed();
    }

    public class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, telling the WebView the host
            // has handled the navigation.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
