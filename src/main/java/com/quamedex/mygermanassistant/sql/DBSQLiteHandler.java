/*
 * Keeps favourite phrases in one SQLite table through SQLiteOpenHelper, which runs onCreate to
 * make the table the first time the database opens. Each add inserts a new row, so the same phrase
 * can be stored twice. Each remove deletes every row with the same English text. Each call gets
 * the database from getWritableDatabase or getReadableDatabase and runs on the caller's thread.
 */
package com.quamedex.mygermanassistant.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quamedex.mygermanassistant.model.Phrasebook;

import java.util.ArrayList;

/**
 * Keeps the favourite phrases in one table, in the order they were added.
 */
public class DBSQLiteHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVORITES = "favorites";

    public DBSQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id is what getWords sorts by, which gives insertion order.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, english TEXT, german TEXT, sound INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public void addWord(Phrasebook phrasebook) {
        ContentValues values = new ContentValues();
        values.put("english", phrasebook.getEnglish_phrase());
        values.put("german", phrasebook.getGerman_phrase());
        values.put("sound", phrasebook.getSound());
        // No uniqueness is enforced, so starring the same phrase twice stores two rows.
        getWritableDatabase().insert(TABLE_FAVORITES, null, values);
    }

    /**
     * Removes by English text, as the adapters count phrases with the same English text as one.
     */
    public void removeWord(Phrasebook phrasebook) {
        // Deletes every matching row: two "Excuse me." rows with different German text both go.
        getWritableDatabase().delete(TABLE_FAVORITES, "english = ?", new String[]{phrasebook.getEnglish_phrase()});
    }

    public ArrayList<Phrasebook> getWords() {
        ArrayList<Phrasebook> words = new ArrayList<>();
        // The cursor reads columns by index 0, 1 and 2, in the order listed here. Reordering this
        // array requires changing the getters below to match.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, new String[]{"english", "german", "sound"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            words.add(new Phrasebook(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
        }
        // The cursor is closed only after the loop has copied every row into plain objects.
        cursor.close();
        return words;
    }
}
