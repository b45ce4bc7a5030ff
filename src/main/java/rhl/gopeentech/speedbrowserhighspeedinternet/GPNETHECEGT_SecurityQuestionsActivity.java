/*
 * Collects a mobile number twice and checks it in three steps: both trimmed fields are non-empty,
 * both are at least 10 characters long, and the two match exactly. Each failed step shows its own
 * toast and keeps the screen open. On success the number is saved as the answer in the "Pass"
 * preferences, together with a flag marking it as set, and the private sites list opens in place
 * of this screen. An interstitial is requested at creation and is shown on back only if it has
 * loaded by then.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class GPNETHECEGT_SecurityQuestionsActivity extends AppCompatActivity {

    EditText edtMobile,edtConfirmMobile;
    ImageView btnSave;
    InterstitialAd interstitialAd;

    public static final String PREFS_NAME = "Pass";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_security_questions);
        loadInterstitial();

        edtMobile = findViewById(R.id.edtMobile);
        edtConfirmMobile = findViewById(R.id.edtConfirmMobile);
        btnSave = findViewById(R.id.btnSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = edtMobile.getText().toString().trim();
                String conmfirmMobile = edtConfirmMobile.getText().toString().trim();

                // Trimming runs first, so a field holding only spaces counts as empty here.
                if(!mobile.equals("")&&!conmfirmMobile.equals("")){
                    // Only a minimum is checked: "987654321" (9 characters) shows the digit toast,
                    // while a 12-character entry passes this step.
                    if(mobile.length() >= 10 && conmfirmMobile.length() >= 10){
                        // The comparison is exact and uses the trimmed text, so " 9876543210" and
                        // "9876543210" match.
                        if(mobile.equals(conmfirmMobile)){


                            SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("sequrityQuestionAnswer", mobile);
                            // The flag is stored as the string "1", not as a boolean.
                            editor.putString("isSecurityQuestionSet", "1");
                            // commit writes synchronously and returns only after the values are
                            // persisted.
                            editor.commit();

                            Intent intent = new Intent(GPNETHECEGT_SecurityQuestionsActivity.this,
                                    GPNETHECEGT_PrivateSitesListActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so backing out of
                            // the list does not return here.
                            finish();
                        }else {
                            Toast.makeText(GPNETHECEGT_SecurityQuestionsActivity.this, "Confirm Mobile No not matched", Toast.LENGTH_SHORT).show();

                        }
                    }else {
                        Toast.makeText(GPNETHECEGT_SecurityQuestionsActivity.this, "Enter 10 digit", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(GPNETHECEGT_SecurityQuestionsActivity.this, "Please Fill Data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    public void onBackPressed() {
            // The close listener is attached only when the ad is ready, so the activity finishes
            // after the ad is dismissed; otherwise it finishes at once.
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        GPNETHECEGT_SecurityQuestionsActivity.this.finish();
                    }
                });
                interstitialAd.show();
            } else {
                GPNETHECEGT_SecurityQuestionsActivity.this.finish();
            }
    }
}
