/*
 * Creates and versions the stats.db schema for GameDatabase: a stats table with an autoincrement
 * column_id and eleven text columns.
 */
package me.drarinia.aceydoozy.stats;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class StatsDbHelper extends SQLiteOpenHelper {

    public final String tag = this.getClass().getSimpleName();

    public StatsDbHelper(Context context) {
        // The version 2 passed here triggers onUpgrade for any older database file.
        super(context, "stats.db", null, 2);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stats (column_id INTEGER PRIMARY KEY AUTOINCREMENT, bank TEXT, ante TEXT, bet TEXT, to_go TEXT, level TEXT, turns TEXT, rounds TEXT, back_to_game_over TEXT, count_game_over TEXT, seconds TEXT, time_one TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table and recreates it empty, so all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS stats");
        onCreate(db);
    }
}
