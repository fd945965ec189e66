package com.pelvivel.fund.common.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.pelvivel.fund.R;

/**
 * Shows a web page, usually one shipped in the assets, under the title bar. The page comes in the
 * "url" extra, the title in "name"; a page with pictures ("hasPic") can be zoomed.
 */
public class WebActivity extends BaseTitleBarActivity {

	private WebView webView;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_web;
	}

	@Override
	protected void initPageView() {
		getSupportActionBar1().setTitle(getIntent().getStringExtra("name"));
		getSupportActionBar1().showBackIcon();
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		if (getIntent().getBooleanExtra("hasPic", false)) {
			settings.setBuiltInZoomControls(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
		}
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
