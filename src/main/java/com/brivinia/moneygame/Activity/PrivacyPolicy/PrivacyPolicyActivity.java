/*
 * Shows the privacy policy page in a WebView under a toolbar with an up arrow. onCreate adjusts
 * the window, inflates the layout and binds the toolbar and WebView fields, then calls setBodyUi,
 * which needs those bound fields to set up the action bar and load the page whose address comes
 * from a string resource.
 */
package com.brivinia.moneygame.Activity.PrivacyPolicy;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivinia.moneygame.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Clearing the translucent status flag and asking for a fullscreen, stable layout lets
            // content draw behind the status bar on API 23 and up.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_privacy_policy);
        // Binding must come after setContentView; until then the toolbar and WebView fields are
        // null.
        ButterKnife.bind(this);
        setBodyUi();

    }

    private void setBodyUi() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Attaching any WebViewClient keeps followed links inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getResources().getString(R.string.app_privacy_policy));
        // Pinch zoom stays on from setBuiltInZoomControls while the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
    }

    private class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
