/*
 * Settings screen whose rows share the app, open the store page or privacy policy, export, import
 * or clear bookmarks, clear history, and toggle a stored "savepass" flag in the "Path"
 * preferences. An adaptive banner is sized to its container's width, loaded once after the first
 * layout pass, and reloaded by a button. The save-password checkbox is set from the same key at
 * creation and is kept in step with it on every toggle. Both the on-screen back arrow and the
 * system back key go through onBackPressed, which shows the interstitial first if it has loaded.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.File;

import rhl.gopeentech.speedbrowserhighspeedinternet.Unit.BrowserUnit;

public class GPNETHECEGT_SettingsActivity extends AppCompatActivity {

    public static final String PREFS_NAME = "Path";

    LinearLayout llShareApp, llRateApp, llPrivacyPolicy, llexportBookmarks
            , llimportBookmarks, llclearHistory, llclearBookmarks, llSavePassword;
    ImageView back;
    CheckBox chksavePass;

    InterstitialAd interstitialAd;

    /**
     * Holds the banner; loadBanner clears it and inserts a fresh view each time.
     */
    private FrameLayout adContainerView;

    /**
     * The global layout listener stays registered and fires on every layout pass, so this flag
     * limits the automatic banner load to the first pass.
     */
    private boolean initialLayoutComplete = false;
    /**
     * Replaced by a new view on every loadBanner call.
     */
    private PublisherAdView admobadView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before content is installed, because requesting a
        // feature after setContentView throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_settings);

        loadInterstitial();

        MobileAds.initialize(this);
        Button btn = findViewById(R.id.btn);
        // Each tap builds a new banner at the container's current width and replaces the one
        // already shown.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBanner(getAdSize());
            }
        });

        MobileAds.initialize(this);
        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Waiting for layout gives the container a real width; without the flag
                        // every later layout would trigger another ad request.
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true;
                            loadBanner(getAdSize());
                        }
                    }
                });


        llexportBookmarks = findViewById(R.id.llexportBookmarks);
        llimportBookmarks = findViewById(R.id.llimportBookmarks);
        llclearHistory = findViewById(R.id.llclearHistory);
        llclearBookmarks = findViewById(R.id.llclearBookmarks);
        llSavePassword = findViewById(R.id.llSavePassword);


        chksavePass = findViewById(R.id.chksavePass);

        back = findViewById(R.id.back);
        llShareApp = findViewById(R.id.llShareApp);
        llRateApp = findViewById(R.id.llRateApp);
        llPrivacyPolicy = findViewById(R.id.llPrivacyPolicy);

        llShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while building or launching the share chooser is only printed, so
                // the tap does nothing visible.
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "4G Internet Browser");
                    String shareMessage = "Hey please check this application\n\n ";
                    String link = "https://play.google.com/store/apps/details?id="
                            + "rhl.gopeentech.speedbrowserhighspeedinternet";
                    shareMessage = shareMessage + link + "\n\n";
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the store app's URI scheme with this app's own package name; if no
                // installed app handles it, the toast below is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(GPNETHECEGT_SettingsActivity.this, "couldn't launch the market", Toast.LENGTH_LONG).show();
                }
            }
        });

        llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(GPNETHECEGT_SettingsActivity.this, GPNETHECEGT_PrivacyPolicyActivity.class);
                startActivity(intent);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the arrow through onBackPressed so it gets the same interstitial handling
                // as the system back key.
                GPNETHECEGT_SettingsActivity.this.onBackPressed();
            }
        });

        SharedPreferences settings = getSharedPreferences(GPNETHECEGT_SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE);

        // A missing key defaults to "0", so the checkbox starts unchecked on a first run; any
        // other stored value checks it.
        String savePass = settings.getString("savepass", "0");

        if (savePass.equalsIgnoreCase("0")) {
            chksavePass.setChecked(false);
        } else {
            chksavePass.setChecked(true);
        }

        llSavePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Preferences are read again on each click, so the stored value, not the checkbox
                // state, decides the next state: "0" becomes "1" and checks the box, anything else
                // becomes "0" and clears it.
                SharedPreferences settings = getSharedPreferences(GPNETHECEGT_SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE);

                String savePass = settings.getString("savepass", "0");

                if (savePass.equalsIgnoreCase("0")) {

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("savepass", "1");
                    editor.commit();
                    chksavePass.setChecked(true);

                } else {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("savepass", "0");
                    editor.commit();

                    chksavePass.setChecked(false);
                }

            }
        });

        llexportBookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The success toast follows directly once this call returns; no result from it is
                // inspected here.
                BrowserUnit.exportBookmarks(GPNETHECEGT_SettingsActivity.this);
                Toast.makeText(GPNETHECEGT_SettingsActivity.this, "Bookmarks Exported Successfully", Toast.LENGTH_SHORT).show();
            }
        });

        llimportBookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Import reads the file that export writes on primary external storage.
                File filePath = new File(Environment.getExternalStorageDirectory(), "4G Internet Browser Downloads/Bookmarks/"
                        + "Bookmarks" + ".html");

                // As with export, the success toast is shown as soon as this call returns.
                BrowserUnit.importBookmarks(GPNETHECEGT_SettingsActivity.this, filePath);
                Toast.makeText(GPNETHECEGT_SettingsActivity.this, "Bookmarks Imported Successfully", Toast.LENGTH_SHORT).show();
            }
        });

        llclearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears directly after the call, with no confirmation step before
                // history is cleared.
                BrowserUnit.clearHistory(GPNETHECEGT_SettingsActivity.this);
                Toast.makeText(GPNETHECEGT_SettingsActivity.this, "History Cleared Successfully", Toast.LENGTH_SHORT).show();
            }
        });

        llclearBookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like history, bookmarks are cleared at once, and the toast follows straight
                // away.
                BrowserUnit.clearBookmarks(GPNETHECEGT_SettingsActivity.this);
                Toast.makeText(GPNETHECEGT_SettingsActivity.this, "Bookmarks Cleared Successfully", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds a new banner view each call and clears the container first, so only one banner is
     * ever attached.
     */
    private void loadBanner(AdSize size) {
        // Create a new ad view.
        admobadView = new PublisherAdView(this);
        admobadView.setAdUnitId(getString(R.string.AdaptiveBanner));
        admobadView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);

        // The size is set before loadAd because an ad view needs its size before a request is
        // made.
        admobadView.setAdSizes(size);

        // Only the listed device id is registered to receive test ads; other devices get ordinary
        // requests.
        PublisherAdRequest adRequest =
                new PublisherAdRequest.Builder()
                        // display test ad
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        admobadView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner: a 1080-pixel width at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Started in onCreate so the ad has time to load before the user presses back.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    public void onBackPressed() {
        // If the ad has not loaded yet, the activity finishes without showing it; otherwise it
        // finishes when the ad is closed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    GPNETHECEGT_SettingsActivity.this.finish();
                }
            });
            interstitialAd.show();
        } else {
            GPNETHECEGT_SettingsActivity.this.finish();
        }
    }
}
