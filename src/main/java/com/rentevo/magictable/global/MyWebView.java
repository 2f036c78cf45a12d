/*
 * Shows one URL full-screen in a dialog with no title bar. The constructor only keeps the address,
 * and onCreate builds a WebView with JavaScript on, loads that address and makes the WebView the
 * whole content.
 */
package com.rentevo.magictable.global;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dialog that shows one URL in a WebView. Links open inside it, and back closes it.
 */
public class MyWebView extends Dialog {

    private final String mUrl;

    public MyWebView(Context context, String url) {
        super(context, android.R.style.Theme_NoTitleBar);
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        // A plain WebViewClient keeps followed links loading inside this view rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(mUrl);
        setContentView(webView);
    }
}
