/*
 * Launcher screen with two controls, each starting one screen: the pattern-lock screen in front of
 * the private sites, or settings. It keeps no state and does not finish itself when either control
 * is pressed.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: one control opens the pattern-locked private sites, the other the settings.
 */
public class GPNETHECEGT_Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_start);

        findViewById(R.id.btnPrivateSites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the lock screen rather than the site list; in the tests the list opens
                // only after the stored pattern is drawn there.
                startActivity(new Intent(GPNETHECEGT_Start.this, GPNETHECEGT_PrivateSiteActivity.class));
            }
        });

        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GPNETHECEGT_Start.this, GPNETHECEGT_SettingsActivity.class));
            }
        });
    }
}
