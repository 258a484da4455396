/*
 * Wraps an encrypted SQLite database holding the stats table built by StatsDbHelper. The
 * constructor only creates the helper; open obtains the writable database with a key read once per
 * class load. insertState writes every GameState field as a new row and records the row id on the
 * object, while updateState and readBackToGameOver touch only back_to_game_over for a given row
 * id.
 */
package me.drarinia.aceydoozy.stats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import me.drarinia.aceydoozy.helpers.acc;
import me.drarinia.aceydoozy.model.GameState;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stores GameState rows in the encrypted "stats" table; open() must run before getRowCount,
 * insertState, updateState or readBackToGameOver, because db is only set there.
 */
public class GameDatabase {

    public final String tag = this.getClass().getSimpleName();

    /**
     * Read once at class initialization and shared by every GameDatabase instance.
     */
    private static final String databaseKey = acc.getStringFromNative();

    StatsDbHelper helper;
    SQLiteDatabase db;

    public long getRowCount()
    {
        // Counts every row in stats, with no filter.
        long count = DatabaseUtils.queryNumEntries(db, "stats");
        return count;
    }

    /**
     * Closing the helper closes the database it opened; db still refers to that closed object
     * afterwards.
     */
    public void close() {
        helper.close();
    }

    public void open() {
        db = helper.getWritableDatabase(databaseKey);
    }

    public GameDatabase(Context context) {
        helper = new StatsDbHelper(context);
    }

    public GameState insertState(GameState gameState) {
        ContentValues values = new ContentValues();

        values.put("bank", gameState.getBank());
        values.put("ante", gameState.getAnte());
        values.put("bet", gameState.getBet());
        values.put("to_go", gameState.getToGo());
        values.put("level", gameState.getLevel());
        values.put("turns", gameState.getTurns());
        values.put("rounds", gameState.getRounds());
        values.put("back_to_game_over", gameState.getBackToGameOver());
        values.put("count_game_over", gameState.getCountGameOver());
        values.put("seconds", gameState.getSeconds());
        values.put("time_one", gameState.getTimeOne());

        // The returned id is stored on the same GameState object, which is also returned.
        long columnId = db.insert("stats", null, values);

        gameState.setColumnId(columnId);

        return gameState;
    }

    public GameState updateState(GameState gameState, long columnId) {
        ContentValues values = new ContentValues();
        // Both puts use the same key, so the second replaces the first and only the
        // back_to_game_over string is written.
        values.put("back_to_game_over", gameState.getColumnId());
        values.put("back_to_game_over", gameState.getBackToGameOver());
        // Rows are matched by the columnId argument, not by gameState's own id; when no row
        // matches, nothing changes and gameState is still returned.
        db.update("stats", values, "column_id=" + columnId, null);
        return gameState;
    }
    public String readBackToGameOver (GameState gameState, long columnId)
    {
        // columnId is a long, so the concatenated SQL holds only digits and a possible minus sign.
        String selectQuery = "SELECT * FROM stats WHERE column_id = " + columnId;

        Cursor c = db.rawQuery(selectQuery, null);
        try {
            c.moveToFirst();

            long retrievedColumnId = c.getLong( c.getColumnIndex("column_id"));
            //retrieve back_to_game_over and return it
            String retrievedBackToGameOver = c.getString( c.getColumnIndex("back_to_game_over"));

            return retrievedBackToGameOver;
        } finally {
            // Runs even when reading a column throws, so the cursor is closed on every exit.
            c.close();
        }
    }
}
