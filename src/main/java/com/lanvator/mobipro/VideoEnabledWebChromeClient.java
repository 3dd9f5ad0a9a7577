/*
 * The WebView calls onShowCustomView when a page enters full screen and onHideCustomView when it
 * leaves. The client swaps visibility between nonVideoView and videoContainer and tells
 * toggledFullscreenCallback, when one is set, true or false. The callback received in the show
 * step is kept so the hide step can tell the WebView the custom view is gone.
 */
package com.lanvator.mobipro;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

// plays a page's video full screen in videoContainer, hiding the rest of the screen meanwhile
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void onToggledFullscreen(boolean fullscreen);
    }

    public ToggledFullscreenCallback toggledFullscreenCallback;
    private final View nonVideoView;
    private final ViewGroup videoContainer;
    private CustomViewCallback videoCallback;

    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoContainer, VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Kept for onHideCustomView; a later show replaces it.
        videoCallback = callback;
        nonVideoView.setVisibility(View.INVISIBLE);
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) toggledFullscreenCallback.onToggledFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        // Removes every child of videoContainer, so the container should hold nothing but the view
        // added in onShowCustomView.
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.INVISIBLE);
        nonVideoView.setVisibility(View.VISIBLE);
        if (videoCallback != null) videoCallback.onCustomViewHidden();
        if (toggledFullscreenCallback != null) toggledFullscreenCallback.onToggledFullscreen(false);
    }
}
