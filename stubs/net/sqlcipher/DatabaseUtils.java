/*
 * Replacement (stubs/) for SQLCipher's DatabaseUtils, whose native library runs only on Android
 * devices: hands on to android.database.DatabaseUtils.
 */
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseUtils {
    public static long queryNumEntries(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db.database, table);
    }
}
