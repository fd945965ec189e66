/*
 * Opens the page of the "url" extra under a title bar named after the app, with JavaScript on and
 * no zoom or text-encoding settings.
 */
package com.pelvivel.fund.common.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.pelvivel.fund.R;

/**
 * Shows the web page of the "url" extra, with scripts on, following its links in place.
 */
public class WebViewActivity extends BaseTitleBarActivity {

	private WebView webView;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_web;
	}

	@Override
	protected void initPageView() {
		getSupportActionBar1().setTitle(R.string.app_name);
		getSupportActionBar1().showBackIcon();
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
