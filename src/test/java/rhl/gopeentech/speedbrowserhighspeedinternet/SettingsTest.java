/*
 * Robolectric tests for the settings screen's rows, pressed by click: bookmark import, export and
 * clear through BrowserUnit, clearing history, the save-password switch kept in the "Path"
 * preferences, and the share and rate rows. Bookmarks are read back from the file that export
 * writes, so every bookmark check runs a fresh export first.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import rhl.gopeentech.speedbrowserhighspeedinternet.Unit.BrowserUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity settings() {
        return Robolectric.buildActivity(GPNETHECEGT_SettingsActivity.class).setup().get();
    }

    /**
     * The export row writes the file before the click returns, so it can be read right away; the
     * path has to match BrowserUnit's folder and file name.
     */
    private static String export(Activity settings) throws Exception {
        settings.findViewById(R.id.llexportBookmarks).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "4G Internet Browser Downloads/Bookmarks/Bookmarks.html");
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void importedBookmarksExportAndClearBookmarksEmptiesThem() throws Exception {
        Activity settings = settings();
        // nothing has been exported yet, so the import row finds no file and imports nothing
        settings.findViewById(R.id.llimportBookmarks).performClick();
        // No <DT> means the export wrote only the header and the empty list tags.
        assertFalse(export(settings).contains("<DT>"));

        // The input has an escaped ampersand in both a URL and a title, plus an extra ADD_DATE
        // attribute the pattern has to skip.
        String bookmarks = "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n<DL><p>\n"
                + "    <DT><A HREF=\"https://a.example.org/?q=1&amp;r=2\" ADD_DATE=\"1\">A &amp; B</A>\n"
                + "    <DT><A HREF=\"https://c.example.org/\">C</A>\n</DL><p>\n";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Bookmarks.html");
        Files.write(file.toPath(), bookmarks.getBytes("UTF-8"));
        // Calls BrowserUnit directly with a file in app storage, bypassing the import row.
        BrowserUnit.importBookmarks(settings, file);

        String exported = export(settings);
        assertTrue(exported.startsWith("<!DOCTYPE NETSCAPE-Bookmark-file-1>"));
        // The ampersand comes back escaped exactly once, unescaped on import and escaped again on
        // export, and ADD_DATE is gone.
        assertTrue(exported.contains("<DT><A HREF=\"https://a.example.org/?q=1&amp;r=2\">A &amp; B</A>\n"));
        assertTrue(exported.contains("<DT><A HREF=\"https://c.example.org/\">C</A>\n"));

        // Clearing empties the table, so the next export has no entries.
        settings.findViewById(R.id.llclearBookmarks).performClick();
        assertFalse(export(settings).contains("<DT>"));
    }

    @Test
    public void clearHistoryEmptiesCacheAndWebViewData() throws Exception {
        Activity settings = settings();
        // A file inside a subfolder shows that clearing recurses rather than removing only
        // top-level files.
        File cached = new File(settings.getCacheDir(), "page/index.html");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        File webData = new File(settings.getDir("webview", 0), "Cookies");
        webData.createNewFile();

        settings.findViewById(R.id.llclearHistory).performClick();
        // The folders stay but are empty.
        assertEquals(0, settings.getCacheDir().list().length);
        assertEquals(0, settings.getDir("webview", 0).list().length);
        assertEquals("History Cleared Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savePasswordTogglesAndIsKeptOnReopening() {
        Activity settings = settings();
        // Fresh preferences leave the box unchecked; the check follows "savepass", where "1" means
        // on.
        assertFalse(((CheckBox) settings.findViewById(R.id.chksavePass)).isChecked());
        settings.findViewById(R.id.llSavePassword).performClick();
        assertTrue(((CheckBox) settings.findViewById(R.id.chksavePass)).isChecked());
        assertEquals("1", settings.getSharedPreferences("Path", 0).getString("savepass", "0"));

        // A new settings screen reads the stored value, so the box starts checked.
        settings = settings();
        assertTrue(((CheckBox) settings.findViewById(R.id.chksavePass)).isChecked());
        settings.findViewById(R.id.llSavePassword).performClick();
        assertFalse(((CheckBox) settings.findViewById(R.id.chksavePass)).isChecked());
        assertEquals("0", settings.getSharedPreferences("Path", 0).getString("savepass", "1"));
    }

    @Test
    public void shareSendsStoreLinkAndRateToastsWithoutMarket() {
        Activity settings = settings();
        settings.findViewById(R.id.llShareApp).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, so the inner intent sits in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=rhl.gopeentech.speedbrowserhighspeedinternet"));

        // With checkActivities(true), starting an activity that nothing handles throws, as on a
        // device with no store app; the rate row must answer with a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.llRateApp).performClick();
        assertEquals("couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
