/*
 * Keeps private sites as title and URL rows in one SQLite table, created on first open and dropped
 * and recreated on a version change. Callers add rows, read every row through a cursor, or delete
 * by id.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GPNETHECEGT_DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "my_db";
    /**
     * Raising this value runs onUpgrade, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PRIVATESITES = "table_privatesites";

    private static final String PRIVATESITES_ID = "privatesites_id";
    private static final String PRIVATESITES_TITLE = "privatesites_title";
    private static final String PRIVATESITES_URL = "privatesites_url";



    public GPNETHECEGT_DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // INTEGER PRIMARY KEY lets SQLite assign the id when an insert omits it, as addPrivateSite
        // does.
        String query =" CREATE TABLE table_privatesites (privatesites_id INTEGER PRIMARY KEY, privatesites_title TEXT NOT NULL, " +
                "privatesites_url TEXT NOT NULL);";

        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_PRIVATESITES);

        onCreate(db);

    }
    public void addPrivateSite(String title, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PRIVATESITES_TITLE, title);
        values.put(PRIVATESITES_URL, url);
        // A null title or url breaks a NOT NULL constraint, so insert returns -1 rather than
        // throwing.
        db.insert(TABLE_PRIVATESITES, null, values);
        db.close();
    }

    public Cursor getallPrivateSites(){

        String listQuery = "SELECT * FROM "+ TABLE_PRIVATESITES;

        // The database stays open because the returned cursor reads from it; callers close the
        // cursor.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(listQuery, null);
        return c;
    }


    public void deletePrivateSite(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DELETE FROM " + TABLE_PRIVATESITES + " WHERE "
                + PRIVATESITES_ID + "= '" + (id + 1) + "'" );
    }

}
