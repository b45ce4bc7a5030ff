/*
 * Static helpers acting on two stores: a bookmarks table in the app-private database
 * "bookmarks_db", and the cache and WebView folders. Each bookmark method opens the database
 * through openBookmarks, which creates the table on first use, and closes it before returning, so
 * no connection is held between calls. Export writes every row, HTML-escaped, to Bookmarks.html in
 * the shared storage folder, and import scans a file with one pattern and unescapes what it finds.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet.Unit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bookmarks (kept in a SQLite table of their own) and the WebViews' history, for the settings
 * screen. Bookmarks are exported to and imported from a Netscape bookmark file.
 */
public class BrowserUnit {

    private static final String BOOKMARKS_FOLDER = "4G Internet Browser Downloads/Bookmarks";
    private static final String BOOKMARKS_FILE = "Bookmarks.html";
    /**
     * Group 1 is the HREF value and group 2 the link text; the lazy .*? stops at the first closing
     * tag, so two links on one line stay two bookmarks. Case is ignored, so lowercase a href also
     * matches, while an HREF in single quotes does not.
     */
    private static final Pattern BOOKMARK =
            Pattern.compile("<A\\s+HREF=\"([^\"]*)\"[^>]*>(.*?)</A>", Pattern.CASE_INSENSITIVE);

    private static SQLiteDatabase openBookmarks(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("bookmarks_db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets this run on every open without failing once the table is there.
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (title TEXT NOT NULL, url TEXT NOT NULL)");
        return db;
    }

    public static void exportBookmarks(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), BOOKMARKS_FOLDER);
        // If the folder still cannot be made, the FileWriter below throws IOException, which is
        // logged, and no file is written.
        folder.mkdirs();
        SQLiteDatabase db = openBookmarks(context);
        // Try-with-resources closes the cursor and the writer even when writing fails; the
        // database is closed in finally after both.
        try (Cursor c = db.rawQuery("SELECT title, url FROM bookmarks", null);
             FileWriter writer = new FileWriter(new File(folder, BOOKMARKS_FILE))) {
            writer.write("<!DOCTYPE NETSCAPE-Bookmark-file-1>\n"
                    + "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n"
                    + "<TITLE>Bookmarks</TITLE>\n<H1>Bookmarks</H1>\n<DL><p>\n");
            while (c.moveToNext()) {
                // Index 1 is url and 0 is title, in the SELECT's order. Escaping turns & into
                // &amp; and a double quote into &quot;, so a quote inside a URL cannot end the
                // HREF attribute.
                writer.write("    <DT><A HREF=\"" + TextUtils.htmlEncode(c.getString(1)) + "\">"
                        + TextUtils.htmlEncode(c.getString(0)) + "</A>\n");
            }
            writer.write("</DL><p>\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /** Adds every bookmark in the file; a file that cannot be read adds none. */
    public static void importBookmarks(Context context, File file) {
        String html;
        try {
            // The whole file is read into memory as UTF-8, the charset the export declares.
            html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = openBookmarks(context);
        Matcher m = BOOKMARK.matcher(html);
        while (m.find()) {
            ContentValues values = new ContentValues();
            // Html.fromHtml undoes the escaping: "A &amp; B" is stored as "A & B", and a later
            // export escapes it again.
            values.put("title", Html.fromHtml(m.group(2)).toString());
            values.put("url", Html.fromHtml(m.group(1)).toString());
            // Every match becomes a new row with no check for duplicates, so importing the same
            // file twice stores its bookmarks twice.
            db.insert("bookmarks", null, values);
        }
        db.close();
    }

    public static void clearBookmarks(Context context) {
        SQLiteDatabase db = openBookmarks(context);
        // A null where-clause deletes every row but keeps the table.
        db.delete("bookmarks", null, null);
        db.close();
    }

    /** Deletes what the app's WebViews keep of visited pages: the cache and the WebView data. */
    public static void clearHistory(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getDir("webview", Context.MODE_PRIVATE));
    }

    private static void deleteContents(File folder) {
        // listFiles gives null for a plain file or an unreadable folder, which also ends the
        // recursion.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents go first because File.delete fails on a non-empty folder; the folders
            // handed in by clearHistory are emptied but not removed themselves.
            deleteContents(file);
            file.delete();
        }
    }
}
