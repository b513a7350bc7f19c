/*
 * Bridges a WebView-hosted newsstand page and native code in both directions. Methods marked
 * @JavascriptInterface are called from page script: they log a message, or store and fetch JSON
 * strings in the supplied SharedPreferences, keyed by a file name. Native-to-page calls build the
 * text of a JavaScript function call, escape each string argument with toJsString, and pass it to
 * evaluateJs, which posts it to the WebView's thread. A cache request returns nothing to the page;
 * the page is answered by a later call to either its loadJsonFromCache or its noJsonToLoad
 * function.
 */
package com.ralsavia.paperlitcore;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralsavia.reader.util.debug.Logger;

import org.json.JSONObject;

/**
 * Javascript interface from Newsstand Web context to Native context
 * 
 */
public final class NewsstandWebJsInterface {
	
	private final WebView webView;
	private final SharedPreferences prefs;
	
	public NewsstandWebJsInterface(final SharedPreferences sharedPreferences, final WebView webView) {
		this.prefs = sharedPreferences;
		this.webView = webView;
	}

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void postMessage(String msg) {
        Logger.debug("NewsstandWebJSInterface - postMessage1: " + msg);
    }
	@JavascriptInterface
	public void saveJsonToCache(final String fileName, final String jsonString) {
		// apply writes to disk in the background, but SharedPreferences updates its in-memory copy
		// at once, so a following requestJsonFromCache for the same name already sees the new
		// string.
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(fileName, jsonString);
		editor.apply();
		
		Logger.debug("NewsstandWebJSInterface - saveJsonToCache: fileName= " + fileName + " - jsonString=  " + jsonString);
	}
	
	@JavascriptInterface
	public void requestJsonFromCache(final String fileName, final String cacheRequestType) {
		// A missing key yields the empty default, so absent and empty entries both take the
		// offline branch below.
		final String jsonString = prefs.getString(fileName, "");
	
		if (jsonString == null || jsonString.length() == 0)
			showOfflineMessage(cacheRequestType);
		else
			loadJsonFromCache(jsonString, cacheRequestType, fileName);
	}

	/**
	 * The payload goes into the page as one quoted JavaScript string argument; it is passed
	 * through as given, not decoded here.
	 */
	public void loadArticleFromNative(final String encodedData) {
		evaluateJs("loadArticleFromNative(" + toJsString(encodedData) + ")");
		
		Logger.debug("NewsstandWebJSInterface - loadArticleFromNative(): " + encodedData);
	}
	
	public void loadFeedFromNative(final String encodedData) {
		evaluateJs("loadFeedFromNative(" + toJsString(encodedData) + ")");
		
		Logger.debug("NewsstandWebJSInterface - loadFeedFromNative(): " + encodedData);
	}
	
	public void loadMediaFromNative(final String encodedData) {
		evaluateJs("loadMediaFromNative(" + toJsString(encodedData) + ")");
		
		Logger.debug("NewsstandWebJSInterface - loadMediaFromNative(): " + encodedData);
	}
	
	private void showOfflineMessage(final String cacheRequestType) {
		
		// The offline text comes from app resources, and the request type is passed back with it
		// so the page can tell which request found nothing.
		final String message = webView.getContext().getString(R.string.sp_offline_mesage);
		
		evaluateJs("noJsonToLoad(" + toJsString(message) + ", " + toJsString(cacheRequestType) + ")");
		
		Logger.debug("NewsstandWebJSInterface - requestJsonFromCache: noJsonToLoad");
	}
	
	private String loadJsonFromCache(final String jsonString, final String cacheRequestType, final String fileName) {
		evaluateJs("loadJsonFromCache(" + toJsString(jsonString) + "," + toJsString(cacheRequestType) + ", " + toJsString(fileName) + ")");
		
		Logger.debug("NewsstandWebJSInterface - loadJsonFromCache: fileName = " + fileName + ", cacheRequestType = " + cacheRequestType + ", encodedJson = " + jsonString);
		
		return jsonString;
	}
	
	public void updateHistory() {
		evaluateJs("updateHistory()");
                
		Logger.debug("NewsstandWebJSInterface - updateHistory()");
	}
	
	public void appIsOnline() {
		evaluateJs("appIsOnline()");
		
		Logger.debug("NewsstandWebJSInterface - appIsOnline");
	}
	
	private static String toJsString(final String value) {
		return JSONObject.quote(value).replace("%", "\\u0025");
	}
	
	/**
	 * Posting moves loadUrl onto the UI thread, which WebView calls require; JavascriptInterface
	 * methods are invoked on a background thread. The script therefore runs later, after the
	 * calling method has returned.
	 */
	private void evaluateJs(final String script) {
		webView.post(new Runnable() {
			
			@Override
			public void run() {
				webView.loadUrl("javascript: " + script);
			}
		});
	}

}
