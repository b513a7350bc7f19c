package com.ralsavia.paperlitsp.app;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitcore.NewsstandWebJsInterface;
import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.paperlitsp.app.link.CommandRouter;
import com.ralsavia.reader.util.debug.Logger;

import java.net.URISyntaxException;

/**
 * The web newsstand: the configuration's page, with the cache bridge, running the app's links that
 * are clicked in it.
 */
public class NewsstandActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The name string is the global object that pages call; the bridge is added before loadUrl
        // because an added interface only shows up on the next page load.
        webView.addJavascriptInterface(new NewsstandWebJsInterface(
                getSharedPreferences("newsstand_cache", MODE_PRIVATE), webView), "NewsstandWebJsInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String link = request.getUrl().toString();
                if (!link.startsWith("ralsavia://")) {
                    return false;
                }
                try {
                    CommandRouter.parse(NewsstandActivity.this, link).getCommand().execute();
                } catch (URISyntaxException exception) {
                    Logger.error("NewsstandActivity - cannot parse link " + link + ": " + exception.getMessage());
                }
                // True even after a parse failure, so the WebView never tries to load an app link
                // itself.
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(AppInjector.getConfiguration().getNewsstandUrl());
    }
}
