/*
 * Shows the privacy policy page full screen in a WebView. onCreate configures the WebView's zoom,
 * layout, cache and rendering layer, then init loads the address held in the privacy_link string
 * resource. A progress bar stays visible until the page finishes loading. Pressing back opens the
 * start screen.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class GPNETHECEGT_PrivacyPolicyActivity extends AppCompatActivity {
    private static String url = "https://www.google.com/";
    WebView wv;
    ProgressBar pbar;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_privacy_policy);
        // The window is made full screen before any content is loaded.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = GPNETHECEGT_PrivacyPolicyActivity.this;
        pbar = findViewById(R.id.progress_bar);
        wv = findViewById(R.id.wv_privacy_policy);

        WebSettings settings = wv.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE fetches the page from the network on each load instead of using cached
        // copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setScrollbarFadingEnabled(true);

        // Hardware layers are used from API 19 upward; older versions fall back to a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        init();
    }


    public void init() {
        wv.loadUrl(getResources().getString(R.string.privacy_link));
        wv.requestFocus();
        // The bar stays visible until onPageFinished hides it, so it covers the whole load of the
        // page.
        pbar.setVisibility(View.VISIBLE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                try {
                    pbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then the start screen is opened explicitly, so back always
        // lands there whatever screen came before.
        super.onBackPressed();
        startActivity(new Intent(GPNETHECEGT_PrivacyPolicyActivity.this, GPNETHECEGT_Start.class));
        finish();
    }
}
