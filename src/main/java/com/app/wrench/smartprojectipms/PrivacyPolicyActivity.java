/*
 * Shows the user privacy policy page in a WebView. The address is the "atomUrl" extra followed by
 * a fixed AccessControl path with AcceptPrivacyPolicy=true. JavaScript and DOM storage are
 * enabled, links open inside the same WebView, and the progress bar is hidden once a page finishes
 * loading.
 */
package com.app.wrench.smartprojectipms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
    TransparentProgressDialog pd ;
    ProgressDialog prDialog;
    String url="";
    String serverUrl = "";
    String atomUrl;

    WebView webView;
    ProgressBar progress_bar;

    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor ;

    public static final String mypreference = "mypref";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // The launching intent must carry extras, since the empty default only covers a missing
        // atomUrl key. The path is appended without a separator, so atomUrl needs its own trailing
        // slash for a well-formed address.
        atomUrl=getIntent().getExtras().getString("atomUrl","");
        url=atomUrl+"AccessControl/DisplayUserPrivacyPolicy?AcceptPrivacyPolicy=true";


        progress_bar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode together with the wide viewport fits the page's width to the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the bar again, so later navigations load without it.
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest
                    request, WebResourceError error) {
                // Load errors get only the default handling.
                super.onReceivedError(view, request, error);
            }
        });
        if(!url.equalsIgnoreCase("")) {
            webView.loadUrl(url);
        }
    }
}
