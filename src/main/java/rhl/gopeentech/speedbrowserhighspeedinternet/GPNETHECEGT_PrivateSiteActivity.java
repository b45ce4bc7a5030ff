/*
 * Shows a pattern lock that guards the private sites list, with its state kept in the "Pass"
 * preferences. When isfirstTime is "1", the drawn pattern is stored and isfirstTime becomes "0",
 * and the user is asked to draw again. Later draws are compared with the stored pattern. A match
 * opens the security question setup if no question is set yet, or the private sites list
 * otherwise. The forgot link opens GPNETHECEGT_ForgotPasswordActivity only once a pattern exists
 * and a security question has been set.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.reginald.patternlockview.PatternLockView;

public class GPNETHECEGT_PrivateSiteActivity extends AppCompatActivity {
    PatternLockView lock_view;
    /**
     * Static, so it keeps the pattern from the first setup draw beyond this instance; it is
     * written only in that branch.
     */
    public static PatternLockView.Password enteredPass;

    TextView txtSuggetion,txtForgotPass;
    public static final String PREFS_NAME = "Pass";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_private_site);


        txtSuggetion  = findViewById(R.id.txtSuggetion);
        txtForgotPass  = findViewById(R.id.txtForgotPass);
        lock_view = findViewById(R.id.lock_view);


        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // These values set the prompt and drive the forgot link. isSecurityQuestionSet read here
        // is also the one the draw callback uses, so a change made elsewhere is seen only after
        // the activity is created again.
        final String isfirstTime  = preferences.getString("isfirstTime", "1");
        final String isSecurityQuestionSet  = preferences.getString("isSecurityQuestionSet", "0");
        final String patternpassword  = preferences.getString("patternpassword", "");



        // "0" means a pattern is already stored; any other value, including the default "1", shows
        // the setup prompt.
        if (isfirstTime.equalsIgnoreCase("0")){
            txtSuggetion.setText("Draw a pattern to unlock");
        }else{
            txtSuggetion.setText("Draw the pattern to protect your private sites");
        }


    txtForgotPass.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The link leads on only when both a pattern and a security question exist; otherwise
            // it just shows a toast.
            if (isSecurityQuestionSet.equalsIgnoreCase("0") || isfirstTime.equalsIgnoreCase("1")){
                Toast.makeText(GPNETHECEGT_PrivateSiteActivity.this, "Set Security Question", Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(GPNETHECEGT_PrivateSiteActivity.this,GPNETHECEGT_ForgotPasswordActivity.class);
                startActivity(i);
                finish();
            }
        }
    });




        lock_view.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password pass) {
                // isfirstTime and patternpassword are read again on each draw, because the first
                // draw changes them and the values captured in onCreate would then be out of date.
                SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                final String isfirstTime  = preferences.getString("isfirstTime", "1");
                final String patternpassword  = preferences.getString("patternpassword", "");

                if (isfirstTime.equalsIgnoreCase("1")) {
                    enteredPass = pass;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("isfirstTime", "0");
                    // The pattern is saved as String.valueOf(pass), and later draws are turned
                    // into the same string form before being compared.
                    editor.putString("patternpassword", String.valueOf(pass));
                    editor.commit();

                    // The view is reset so the user can draw again; that next draw takes the
                    // compare branch against the pattern just saved.
                    txtSuggetion.setText("Draw an unlock pattern again to confirm");
                    lock_view.reset();

                    return 0;
                } else {
                    // The comparison ignores case; a match routes on whether a security question
                    // has been set yet.
                    if (patternpassword.equalsIgnoreCase(String.valueOf(pass))) {
                        if (isSecurityQuestionSet.equalsIgnoreCase("0")){
                            Intent i = new Intent(GPNETHECEGT_PrivateSiteActivity.this,GPNETHECEGT_SecurityQuestionsActivity.class);
                            startActivity(i);
                            finish();
                        }else{
                            Intent i = new Intent(GPNETHECEGT_PrivateSiteActivity.this,GPNETHECEGT_PrivateSitesListActivity.class);
                            startActivity(i);
                            finish();
                        }

                        // The callback returns 1 for a matching pattern and 0 for a setup draw or
                        // a wrong pattern.
                        return 1;
                    } else {
                        Toast.makeText(GPNETHECEGT_PrivateSiteActivity.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                        return 0;
                    }
                }

            }
        });

    }
}
