/*
 * Robolectric tests that add private sites through the add screen and then find them both in the
 * list screen's RecyclerView and in the database the helper reads. Each add builds its own add
 * screen, and each look at the list builds a new list screen, so every check of the list reloads
 * what is stored. Deleting is checked in both places as well.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rhl.gopeentech.speedbrowserhighspeedinternet.StartAndAdsTest.nextStarted;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rhl.gopeentech.speedbrowserhighspeedinternet.Database.GPNETHECEGT_DBHelper;

@RunWith(RobolectricTestRunner.class)
public class PrivateSitesTest {

    private static RecyclerView openList() {
        Activity list = Robolectric.buildActivity(GPNETHECEGT_PrivateSitesListActivity.class).setup().get();
        // Idling the main looper lets the RecyclerView lay out its rows; until then
        // findViewHolderForAdapterPosition finds no holder.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewById(R.id.recycler1);
    }

    private static String rowText(RecyclerView recycler, int position, int id) {
        // Reads one view's text from a laid-out row; a position without a bound holder would throw
        // NullPointerException here.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int storedSites() {
        // Counts rows straight from the database and closes the cursor, so storage is checked
        // apart from what the list shows.
        try (Cursor c = new GPNETHECEGT_DBHelper(RuntimeEnvironment.getApplication()).getallPrivateSites()) {
            return c.getCount();
        }
    }

    private static void add(String title, String url) {
        Activity add = Robolectric.buildActivity(GPNETHECEGT_AddNewWebPageActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) add.findViewById(R.id.edtUrl)).setText(url);
        add.findViewById(R.id.btnSave).performClick();
        // Save has to end by starting the list screen, so every add also checks that step.
        assertEquals(GPNETHECEGT_PrivateSitesListActivity.class.getName(), nextStarted(add));
    }

    @Test
    public void sitesAddedThroughTheAddScreenAppearInTheList() {
        Activity list = Robolectric.buildActivity(GPNETHECEGT_PrivateSitesListActivity.class).setup().get();
        list.findViewById(R.id.addnewwebpage).performClick();
        assertEquals(GPNETHECEGT_AddNewWebPageActivity.class.getName(), nextStarted(list));
        // isFinishing confirms the list closed rather than staying underneath the add screen.
        assertTrue(list.isFinishing());

        Activity add = Robolectric.buildActivity(GPNETHECEGT_AddNewWebPageActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edtTitle)).setText("News");
        // Only the title is filled, so the save is refused: a toast, no new screen and no stored
        // row.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Fill Data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(0, storedSites());

        add("News", "https://news.example.org/");
        add("Mail", "https://mail.example.org/");
        RecyclerView recycler = openList();
        // Rows appear in the order they were added, News first and then Mail.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("News", rowText(recycler, 0, R.id.txtTitle));
        assertEquals("https://news.example.org/", rowText(recycler, 0, R.id.txtUrl));
        assertEquals("Mail", rowText(recycler, 1, R.id.txtTitle));
    }

    @Test
    public void deletingTheFirstRowRemovesItFromListAndDatabase() {
        add("News", "https://news.example.org/");
        add("Mail", "https://mail.example.org/");
        RecyclerView recycler = openList();

        // Position 0 is the row whose position has to match the first stored site.
        View delete = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete);
        delete.performClick();
        // Idle so the removal is applied before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals(1, storedSites());
        // A new list reads the database again, so Mail at position 0 shows that the delete reached
        // storage and not only the in-memory list.
        assertEquals("Mail", rowText(openList(), 0, R.id.txtTitle));
    }
}
