/*
 * Lets a signed-in user add points through a payment web page loaded inside this screen. On
 * submit, a non-empty amount, the kept token and number, and the subdomain string build the
 * ADDFUND request URL. That URL is loaded into a JavaScript-enabled WebView, and the page talks
 * back through the object registered as "Android".
 */
package com.zenvetec.alpha777;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.storage.ShareprefManager;

/**
 * Adds points: the server's payment page opens in a WebView, and its closeWebView call brings
 * this screen back.
 */
public class ZENVETECAddPoint extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        EditText amount = findViewById(R.id.amount);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "Android" must match what the served page calls, for example
        // Android.closeWebView().
        webView.addJavascriptInterface(new JavaScriptInterface(webView, this), "Android");
        findViewById(R.id.submit).setOnClickListener(view -> {
            // Only emptiness is checked; the trimmed text is sent as is, never parsed as a number.
            if (amount.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
                return;
            }
            String token = ShareprefManager.getData("TOKEN", this);
            String username = ShareprefManager.getData("USERNAME", this);
            // The current time in milliseconds is a new order id for each submit and fills both of
            // the last two parameters.
            String orderid = String.valueOf(System.currentTimeMillis());
            api api = RetrofitClient.getRetrofit().create(api.class);
            // The page is opened in the WebView; the call itself is never run.
            String url = api.ADDFUND(token, username, getString(R.string.subdomain), amount.getText().toString().trim(), orderid, orderid).request().url().toString();
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        });
    }
}
