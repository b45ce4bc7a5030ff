/*
 * Shows the forgot-pattern screen, where the user types a security answer to clear the saved
 * unlock pattern. onCreate starts loading a full-screen interstitial ad and wires the back and
 * save buttons. It also sizes and loads an adaptive banner, first on the container's first layout
 * pass and again on each tap of the extra button. On save, the typed answer is compared with the
 * one stored in the "Pass" preferences, either straight away or after the interstitial is closed.
 * A match resets the pattern keys and opens GPNETHECEGT_PrivateSiteActivity, so the user can draw
 * a new pattern.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class GPNETHECEGT_ForgotPasswordActivity extends AppCompatActivity {
    Button btnForgotSave;
    EditText edtForgotMobile;
    /**
     * The file name "Pass" is the same one GPNETHECEGT_PrivateSiteActivity uses, so the
     * isfirstTime and patternpassword keys written here are the ones that screen reads.
     */
    public final static String PREFS_NAME = "Pass";
    ImageView back;
    InterstitialAd interstitialAd;
    /**
     * Set on the first global layout so the banner is loaded only once from the layout listener.
     */
    private boolean initialLayoutComplete = false;
    private FrameLayout adContainerView;
    private PublisherAdView admobadView;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_forgot_password);
        // The load starts at creation so the ad may be ready by the time save is tapped; if it is
        // not, isLoaded() returns false and the answer is checked without showing an ad.
        loadInterstitial();
        MobileAds.initialize(GPNETHECEGT_ForgotPasswordActivity.this);

        Button btn = findViewById(R.id.btn);
        // Each tap builds a fresh banner that replaces the current one in the container.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBanner(getAdSize());
            }
        });
        MobileAds.initialize(GPNETHECEGT_ForgotPasswordActivity.this);
        adContainerView = findViewById(R.id.ad_view_container);
        // Global layout callbacks fire on every layout pass and this listener is never removed, so
        // the flag limits loading to the first pass, when the container already has its real
        // width.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true;
                            loadBanner(getAdSize());
                        }
                    }
                });

        btnForgotSave = findViewById(R.id.btnForgotSave);
        edtForgotMobile = findViewById(R.id.edtForgotMobile);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


        // Read once here and captured by the click handler, with "1" used when the key is absent;
        // a value saved later is not seen until the activity is created again.
        String sequrityQuestionAnswer = preferences.getString("sequrityQuestionAnswer", "1");

        btnForgotSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches run the same check, but when an ad is ready the check waits for
                // onAdClosed, so the answer is read and acted on only after the ad is dismissed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            String enteredSequrityQuestionAnswer = edtForgotMobile.getText().toString().trim();

                            // The input is trimmed first, so an answer made only of spaces counts
                            // as empty.
                            if (enteredSequrityQuestionAnswer.equals("")) {
                                Toast.makeText(GPNETHECEGT_ForgotPasswordActivity.this, "Please Fill the data", Toast.LENGTH_SHORT).show();

                            } else {
                                // The comparison is exact and case-sensitive against the stored
                                // answer.
                                if (enteredSequrityQuestionAnswer.equals(sequrityQuestionAnswer)) {
                                    SharedPreferences.Editor editor = preferences.edit();
                                    // Setting isfirstTime to "1" and blanking patternpassword
                                    // makes GPNETHECEGT_PrivateSiteActivity treat the next drawn
                                    // pattern as a new one; commit() writes synchronously, so the
                                    // new values are stored before that activity starts and reads
                                    // them.
                                    editor.putString("isfirstTime", "1");
                                    editor.putString("patternpassword", "");
                                    editor.commit();

                                    Intent i = new Intent(GPNETHECEGT_ForgotPasswordActivity.this, GPNETHECEGT_PrivateSiteActivity.class);
                                    startActivity(i);
                                    // Finishing removes this screen from the back stack, so back
                                    // from the pattern screen does not return here.
                                    finish();

                                } else {
                                    Toast.makeText(GPNETHECEGT_ForgotPasswordActivity.this, "Security answer not matched", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    interstitialAd.show();
                } else {
                    String enteredSequrityQuestionAnswer = edtForgotMobile.getText().toString().trim();

                    if (enteredSequrityQuestionAnswer.equals("")) {
                        Toast.makeText(GPNETHECEGT_ForgotPasswordActivity.this, "Please Fill the data", Toast.LENGTH_SHORT).show();

                    } else {
                        if (enteredSequrityQuestionAnswer.equals(sequrityQuestionAnswer)) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("isfirstTime", "1");
                            editor.putString("patternpassword", "");
                            editor.commit();

                            Intent i = new Intent(GPNETHECEGT_ForgotPasswordActivity.this, GPNETHECEGT_PrivateSiteActivity.class);
                            startActivity(i);
                            finish();

                        } else {
                            Toast.makeText(GPNETHECEGT_ForgotPasswordActivity.this, "Security answer not matched", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }

    /**
     * load the banner ads according to the AdSize
     *
     * @param adSize the size of banner ad
     */
    private void loadBanner(AdSize adSize) {
        // A new view is made on every call, and removeAllViews keeps only one banner in the
        // container at a time.
        admobadView = new PublisherAdView(this);

        admobadView.setAdUnitId(getString(R.string.AdaptiveBanner));
        admobadView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);
        admobadView.setAdSizes(adSize);

        PublisherAdRequest build = new PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        admobadView.loadAd(build);
    }

    /**
     * get the ad size according to the phone screen size
     *
     * @return Adsize
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container reports a width of 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The pixel width is converted to density-independent units and truncated, so for example
        // 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * initialize the Interstitial ads
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(GPNETHECEGT_ForgotPasswordActivity.this);
        interstitialAd.setAdUnitId(GPNETHECEGT_ForgotPasswordActivity.this.getString(R.string.fullscreen_id));
        // The request comes from ConsentSDK, which builds it for this activity.
        interstitialAd.loadAd(ConsentSDK.getAdRequest(GPNETHECEGT_ForgotPasswordActivity.this));
    }

}
