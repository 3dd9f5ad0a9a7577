package com.lanvator.mobipro;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// the web view of FAQWebView, whose videos its VideoEnabledWebChromeClient can play full screen
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
