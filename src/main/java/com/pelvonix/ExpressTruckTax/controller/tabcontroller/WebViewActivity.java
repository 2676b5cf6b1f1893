package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.Util;

/**
 * Shows the page named by the "URL" extra, such as a document in the online PDF viewer, inside
 * the app. Links on the page open in the same view.
 */
public class WebViewActivity extends AppCompatActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());

		// Without a URL the view stays blank.
		String url = getIntent().getStringExtra("URL");
		if (Util.isValidString(url)) {
			webView.loadUrl(url);
		}
	}
}
