/*
 * Lists the saved private sites in a single-column RecyclerView. onCreate wires the back button
 * and the add button, which opens GPNETHECEGT_AddNewWebPageActivity. Each onResume reloads every
 * row from GPNETHECEGT_DBHelper into privateSiteListModels and sets a new adapter, so the list
 * matches the database whenever the screen is shown.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rhl.gopeentech.speedbrowserhighspeedinternet.Adapter.GPNETHECEGT_PrivateSiteListAdapter;
import rhl.gopeentech.speedbrowserhighspeedinternet.Database.GPNETHECEGT_DBHelper;
import rhl.gopeentech.speedbrowserhighspeedinternet.Model.GPNETHECEGT_PrivateSiteListModel;

public class GPNETHECEGT_PrivateSitesListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Reused across resumes and cleared before each reload.
     */
    ArrayList<GPNETHECEGT_PrivateSiteListModel> privateSiteListModels = new ArrayList<>();
    GPNETHECEGT_DBHelper db;
    GPNETHECEGT_PrivateSiteListAdapter privateSiteListAdapter;
    ImageView back;
    ImageView addnewwebpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpnethecegt_activity_private_sites_list);

        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler1);
        addnewwebpage = findViewById(R.id.addnewwebpage);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        recyclerView.setHasFixedSize(true);
        // A grid with a span of 1 lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        addnewwebpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GPNETHECEGT_PrivateSitesListActivity.this, GPNETHECEGT_AddNewWebPageActivity.class);
                startActivity(i);
                // This list finishes when the add screen opens, so it is not left on the back
                // stack underneath it.
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The database is read on every resume rather than once in onCreate, so rows added or
        // removed on other screens show up on return.
        db = new GPNETHECEGT_DBHelper(GPNETHECEGT_PrivateSitesListActivity.this);
        Cursor c = db.getallPrivateSites();

        // Clearing first stops rows from being added twice when the screen resumes again.
        privateSiteListModels.clear();

        // A null or empty cursor leaves the list empty, and the adapter then shows no items.
        if (c != null && c.moveToFirst()) {
            do {
                // Columns are read by position, 1 as the name and 2 as the URL, so this depends on
                // the column order returned by getallPrivateSites.
                String PrivateSiteName = c.getString(1);
                String PrivateSiteURL = c.getString(2);

                privateSiteListModels.add(new GPNETHECEGT_PrivateSiteListModel(PrivateSiteName, PrivateSiteURL));

            } while (c.moveToNext());
        }
        // The rows are copied into the list, so the cursor and the database are closed here.
        if (c != null) {
            c.close();
        }
        db.close();


        // A new adapter is built over the refreshed list on each resume and replaces the previous
        // one.
        privateSiteListAdapter = new GPNETHECEGT_PrivateSiteListAdapter(this, privateSiteListModels);
        recyclerView.setAdapter(privateSiteListAdapter);
    }
}
