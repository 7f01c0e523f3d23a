/*
 * Holds a single SQLiteOpenHelper that serves a ready-made SQLite file copied from the app assets
 * into a fixed databases directory, instead of building a schema. The constructor compares the
 * version stored by SharedManager with DATABASE_VERSION and copies the asset when the stored one
 * is lower or the file is missing, then records the new version. Callers must call openDatabase
 * before getDoasList or getVersesByTblName, which both read through the shared database field.
 */
package com.evsadex.mojirdoa.Catch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evsadex.mojirdoa.Entities.Doa;
import com.evsadex.mojirdoa.Entities.Verse;
import com.evsadex.mojirdoa.Others.SharedManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseAdapter extends SQLiteOpenHelper {

    private static final String TAG = DatabaseAdapter.class.getSimpleName();

    /**
     * Created on first getInstance call with the application context.
     */
    private static DatabaseAdapter mInstance = null;

    private Context mContext;

    /**
     * One fixed path used by the existence check, the asset copy and openDatabase.
     */
    public static final String DB_LOCATION = "/data/data/com.evsadex.mojirdoa/databases/";

    // tables Name
    private static final String TBL_DOA = "tbl_doa";

    // Doa Table Column Names
    private static final String KEY_ID = "id";
    private static final String KEY_TBL_NAME = "tblname";
    private static final String KEY_NAME = "name";
    private static final String KEY_DES = "des";
    private static final String KEY_LIGHT_ICO = "light_ico";
    private static final String KEY_DARK_ICO = "dark_ico";
    private static final String KEY_COUNT_VERSES = "count_verses";

    // Verse Table Column Names
    private static final String KEY_AR = "ar";
    private static final String KEY_FA = "fa";
    private static final String KEY_SOUND = "sound";

    public static String DATABASE_NAME = "data_prayers.db";

    /**
     * Raising this above the stored value makes the next construction delete the file and copy the
     * asset again, losing any writes made through the read-write handle.
     */
    private static int DATABASE_VERSION = 2;

    /**
     * Null until openDatabase runs; the query methods use it without a check.
     */
    private SQLiteDatabase database;

    private SharedManager shared;

    /**
     * Passes the application context so the held instance keeps no activity alive.
     */
    public static DatabaseAdapter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseAdapter(context.getApplicationContext());
        }
        return mInstance;
    }

    public DatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        shared = new SharedManager(context);

        this.mContext = context;

        int OldVersion = shared.getDataBaseVersionn();

        // Copy the bundled database from assets when it is outdated or missing
        if (OldVersion < DATABASE_VERSION || !databaseExists()) {
            checkDataBase();
            // Recorded even if the copy failed, because checkDataBase logs its errors; a missing
            // file still forces a copy next time through databaseExists.
            shared.setDataBaseVersion(DATABASE_VERSION);
        }

    }

    private boolean databaseExists() {
        try {
            String mDestPath = DB_LOCATION + DATABASE_NAME;
            File mDbFile = new File(mDestPath);

            return mDbFile.exists();
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.getMessage());
            //database does't exist yet.
            return false;
        }
    }

    /**
     * Creates the directory if needed, deletes any old file, then copies the asset of the same
     * name to the destination path.
     */
    private void checkDataBase() {
        try {
            File mFile = new File(DB_LOCATION);
            if (!mFile.exists())
                mFile.mkdirs();

            String mDestPath = DB_LOCATION + DATABASE_NAME;

            File mDbFile = new File(mDestPath);

            if (mDbFile.exists())
                mDbFile.delete();

            copyDataBase(mContext.getAssets().open(DATABASE_NAME), new FileOutputStream(mDestPath));
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.getMessage());
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1; the streams are closed only when no
     * exception occurs.
     */
    private void copyDataBase(InputStream myInput, OutputStream myOutput) {
        try {
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = myInput.read(mBuffer)) > 0) {
                myOutput.write(mBuffer, 0, mLength);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.getMessage());
        }
    }

    /**
     * Left empty because the schema and data come ready-made from the asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    // Open database
    public void openDatabase() {
        // Keeps an open handle, so repeated calls are harmless.
        if (database != null && database.isOpen()) {
            return;
        }
        database = SQLiteDatabase.openDatabase(DB_LOCATION + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    // Close database
    public void closeDatabase() {
        if (database != null) {
            // The field is not cleared, but openDatabase reopens because isOpen then returns
            // false.
            database.close();
        }
    }

    // Get all Doa list

    public ArrayList<Doa> getDoasList() {
        ArrayList<Doa> list = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TBL_DOA + " ORDER BY " + KEY_ID;

        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Doa doa = new Doa();

                // Columns are looked up by name, so their order in the table does not matter.
                doa.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                doa.setTblname(cursor.getString(cursor.getColumnIndex(KEY_TBL_NAME)));
                doa.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                doa.setDes(cursor.getString(cursor.getColumnIndex(KEY_DES)));
                doa.setLight_ico(cursor.getString(cursor.getColumnIndex(KEY_LIGHT_ICO)));
                doa.setDark_ico(cursor.getString(cursor.getColumnIndex(KEY_DARK_ICO)));
                doa.setCount_verses(cursor.getInt(cursor.getColumnIndex(KEY_COUNT_VERSES)));

                list.add(doa);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }


    /**
     * Reads one page of rows in id order from the named table; with limit 20 and offset 40 it
     * returns rows 41 to 60, and offset 0 leaves out the OFFSET clause.
     */
    public ArrayList<Verse> getVersesByTblName(String tblname, int limit, int offset) {
        ArrayList<Verse> list = new ArrayList<>();

        String selectQuery;

        if (offset == 0) {
            selectQuery = "SELECT * FROM " + tblname + " ORDER BY " + KEY_ID + " LIMIT " + limit;
        } else {
            selectQuery = "SELECT * FROM " + tblname + " ORDER BY " + KEY_ID + " LIMIT " + limit + " OFFSET " + offset;
        }

        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Verse verse = new Verse();

                verse.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                verse.setAr(cursor.getString(cursor.getColumnIndex(KEY_AR)));
                verse.setFa(cursor.getString(cursor.getColumnIndex(KEY_FA)));
                verse.setSound(cursor.getString(cursor.getColumnIndex(KEY_SOUND)));

                list.add(verse);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }
}
