/*
 * Base screen that loads a web search page in a WebView. onCreate sets the layout and configures
 * cookies, JavaScript, geolocation and the GA clients. It then calls the subclass hook setPointCut
 * and loads the URL passed in the "url" intent extra.
 */
package com.welvalia.group.ga.mobile.fap.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.welvalia.group.ga.mobile.R;

/**
 * Base class for loading web page based search  
 */
public abstract class WebSearchActivity extends FAPBaseActivity
{
	protected WebView webView;
	
	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fap_web_search_layout);
		showLandingPage();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void showLandingPage()
	{
		// The sync manager must be created before getInstance is used, and cookies are accepted so
		// the page's session persists.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieSyncManager.getInstance().startSync();
		GAWebChromeViewClient webChromeClient=new GAWebChromeViewClient(this);
		GAWebViewClient webClient=new GAWebViewClient(this);
		webView=(WebView)findViewById(R.id.webView);
		// The page relies on scripts and may open its own windows, so both are allowed.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(webChromeClient);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		String url=getIntent().getStringExtra("url");
		// Runs after the clients and settings are in place but before loading starts, so a
		// subclass can adjust the WebView first.
		setPointCut();
		webView.loadUrl(url);
	}
	
	/**
	 * Hook each subclass provides; it is called once per page set-up, just before the URL loads.
	 */
	public abstract void setPointCut();
}
