/*
 * Shows web content in a WebView whose layout, title, content and behaviour all come from the
 * arguments Bundle written by newInstance. onCreateView inflates the given layout, binds the
 * WebView, configures it, then loads either a URL or an inline HTML string. Page start, page
 * finish and external-link events go to the IHtml listener when one is set. onBackPressed lets the
 * host step back through the page history before leaving the screen.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IHtml;
import com.solrivan.android.common.fragments.AbstractFragment;

@SuppressLint("SetJavaScriptEnabled")
public class HtmlFragment extends AbstractFragment<IHtml> {

	public static final String FRAGMENT_TAG = "HtmlFragment";
	/**
	 * Base URL for inline HTML, so relative links and images inside it resolve against the app's
	 * assets folder.
	 */
	private static final String BASE_URL = "file:///android_asset/";
	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "utf-8";

	@InjectView(R.id.webview) WebView mWebView;

	public HtmlFragment() {
		// Required empty public constructor
	}

	/**
	 * The keys written here must match the ones read in onCreateView and shouldOverrideUrlLoading.
	 * layoutResId must name a layout that contains the webview id, or binding fails.
	 */
	public static HtmlFragment newInstance(int layoutResId, String title, String url, String html, boolean allowJavascript, boolean launchLinksExternally) {
		HtmlFragment fragment = new HtmlFragment();
		Bundle args = new Bundle();
		args.putInt("resId", layoutResId);
		args.putString("title", title);
		args.putString("url", url);
		args.putString("html", html);
		args.putBoolean("allowJavascript", allowJavascript);
		args.putBoolean("launchLinksExternally", launchLinksExternally);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(getArguments().getInt("resId"), container, false);
		ButterKnife.inject(this, rootView);

		String url = getArguments().getString("url");
		String title = getArguments().getString("title");
		String html = getArguments().getString("html");
		boolean allowJavascript = getArguments().getBoolean("allowJavascript");

		if (title != null && title.length() > 0) setTitle(title);

		// Fully transparent colour, so the layout's own background shows behind the page.
		mWebView.setBackgroundColor(0x00000000);
		mWebView.getSettings().setJavaScriptEnabled(allowJavascript);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (url != null && url.length() > 0 && getListener() != null) getListener().onPageStarted();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (url != null && url.length() > 0 && getListener() != null) getListener().onPageFinished();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http and https links are diverted, and only when launchLinksExternally is
				// set. Returning true stops the WebView from loading the link, so a diverted link
				// with no listener goes nowhere. Other schemes return false and load inside the
				// WebView.
				boolean launchLinksExternally = getArguments().getBoolean("launchLinksExternally");
				if ((url.startsWith("http://") || url.startsWith("https://")) && launchLinksExternally) {
					if (getListener() != null) getListener().onLaunchExternalLink(url);
					return true;
				}
				return false;
			}
		});

		// A non-empty url takes priority over html; if both are null or empty, nothing is loaded.
		if (url != null && url.length() > 0) { mWebView.loadUrl(url); }
		else if (html != null && html.length() > 0) { mWebView.loadDataWithBaseURL(BASE_URL, html, MIME_TYPE, ENCODING, null); }

		return rootView;
	}

	/**
	 * Returns true when it handled the back press by going back one page. Returns false when the
	 * view is gone or has no history, so the caller can handle back itself.
	 */
	public boolean onBackPressed() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
