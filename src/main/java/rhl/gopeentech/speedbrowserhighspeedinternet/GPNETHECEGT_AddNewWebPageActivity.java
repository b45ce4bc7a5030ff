/*
 * Collects a title and a URL, trims both, and when neither is blank stores them as a private site
 * through the database helper. Both the back control and Save end in the overridden onBackPressed,
 * so every way out of this screen leads to the same place.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import rhl.gopeentech.speedbrowserhighspeedinternet.Database.GPNETHECEGT_DBHelper;

/**
 * Adds a private site by title and URL. The list finished itself when it opened this screen, so
 * both Save and Back open it again.
 */
public class GPNETHECEGT_AddNewWebPageActivity extends AppCompatActivity {
    EditText edtTitle, edtUrl;
    ImageView back, btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_add_new_web_page);

        edtTitle = findViewById(R.id.edtTitle);
        edtUrl = findViewById(R.id.edtUrl);
        back = findViewById(R.id.back);
        btnSave = findViewById(R.id.btnSave);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the on-screen back control and the system back
                // key take the same path.
                onBackPressed();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input of only spaces counts as empty: "  " becomes "" and is
                // refused below.
                String title = edtTitle.getText().toString().trim();
                String url = edtUrl.getText().toString().trim();

                // Both fields are required; on a miss only a toast shows, nothing is stored and
                // the screen stays open.
                if (title.equals("") || url.equals("")) {
                    Toast.makeText(GPNETHECEGT_AddNewWebPageActivity.this, "Please Fill Data", Toast.LENGTH_SHORT).show();
                } else {
                    // A new helper is made for each save, and the row is written before leaving,
                    // so the list screen started next can read it.
                    new GPNETHECEGT_DBHelper(GPNETHECEGT_AddNewWebPageActivity.this).addPrivateSite(title, url);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh list screen instead of calling super, so back from here never simply
        // reveals whatever screen lies underneath.
        startActivity(new Intent(GPNETHECEGT_AddNewWebPageActivity.this, GPNETHECEGT_PrivateSitesListActivity.class));
        finish();
    }
}
