/*
 * Stores per-package download state in a SQLite table named games, one row per name holding a
 * hash, a ready flag, a file count and a lastmodified text. Every public method takes the shared
 * SQLiteOpenHelper and returns a neutral value (false, null, -1, or true for emptiness) when the
 * helper or its database is null. Each method locks on the helper object, so callers in other
 * threads take turns, and closes the database before leaving the lock. Reads take the first row
 * that matches the name. Writes use a select-then-insert-or-update or a find-then-delete sequence
 * that relies on the lock to stay atomic.
 */
package com.rennonex.downloader;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabase {
    /**
     * SQLiteDatabase.insert reports failure as -1, and the cast keeps that value, so callers treat
     * a failed insert the same as "no row".
     */
    private static int insertGame(SQLiteDatabase db, ContentValues cv) {
        return (int) db.insert("games", null, cv);
    }

    /**
     * Yields a row id only when exactly one row has this name. Zero rows and duplicate names both
     * give -1, so deleteGame then deletes nothing and upsertGame inserts another row.
     */
    private static int findGameId(SQLiteDatabase db, String name) {
        int id = -1;
        Cursor c = db.rawQuery("SELECT id FROM games WHERE name=?1",
                new String[] {
                    name
                });
        if ((c != null) && (c.getCount() == 1)) {
            if (c.moveToFirst())
                id = c.getInt(0);
        }
        if (c != null)
            c.close();
        return id;
    }

    /**
     * Writes the full state for a name. A new row is inserted if none matches; otherwise hash,
     * ready, numfiles and lastmodified are overwritten on every row with that name. The ready flag
     * is stored as 1 or 0, and the UPDATE binds all its values as strings.
     */
    public static void saveGame(SQLiteOpenHelper dbInstance,
                                final String name, final String hash,
                                final boolean isReady, final int numFiles, final String lastModified) {
        if (dbInstance == null)
            return;

        // The select and the following insert or update run under one lock on the helper, so two
        // callers of this class saving the same name cannot both see no row and insert twice.
        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getWritableDatabase();
            if (db == null)
                return;

            Cursor c = db.rawQuery("SELECT * FROM games WHERE name=?1",
                    new String[] {
                        name
                    });
            // A null cursor counts as "no row" and leads to an insert.
            if (c == null || c.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("name", name);
                cv.put("hash", hash);
                cv.put("ready", isReady ? 1 : 0);
                cv.put("numfiles", numFiles);
                cv.put("lastmodified", lastModified);
                insertGame(db, cv);
            }
            else {
                db.execSQL("UPDATE games SET hash=?1, ready=?2, numfiles=?3, lastmodified=?4 WHERE name=?5",
                        new String[] {
                            hash, String.valueOf(isReady ? 1 : 0), String.valueOf(numFiles), lastModified, name
                        });
            }
            if (c != null)
                c.close();
            db.close();
        }
    }

    /**
     * Returns true only when the first matching row has ready equal to 1. A missing row, a null
     * cursor or any other stored value gives false.
     */
    public static boolean isReady(SQLiteOpenHelper dbInstance, final String name) {
        boolean ready = false;

        if (dbInstance == null)
            return false;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getReadableDatabase();
            if (db == null)
                return false;

            Cursor c = db.rawQuery("SELECT ready FROM games WHERE name=?1",
                    new String[] {
                        name
                    });
            if (c != null) {
                if (c.getCount() != 0) {
                    if (c.moveToFirst())
                        ready = (c.getInt(0) == 1);
                }
                c.close();
            }
            db.close();
        }

        return ready;
    }

    /**
     * Inserts cv only when findGameId finds no single row for the name; an existing row is left
     * unchanged, not updated. Returns true when a row id is known afterwards, both for an existing
     * row and for a successful insert. Returns false when the insert fails or the helper or
     * database is null.
     */
    private static boolean upsertGame(SQLiteOpenHelper dbInstance, final String name,
                                      ContentValues cv) {
        int id = -1;

        if (dbInstance == null)
            return false;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getWritableDatabase();
            if (db == null)
                return false;

            id = findGameId(db, name);
            if (id == -1)
                id = insertGame(db, cv);
            db.close();
        }

        return (id != -1);
    }

    /**
     * Describes the package as ready (ready=1) with the given hash, count and timestamp. Because
     * it goes through upsertGame, an existing row for the name keeps its old values.
     */
    public static boolean registerGame(SQLiteOpenHelper dbInstance, final String name,
                                       final String hash, final int numFiles, final String lastModified) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("hash", hash);
        cv.put("ready", 1);
        cv.put("numfiles", numFiles);
        cv.put("lastmodified", lastModified);
        return upsertGame(dbInstance, name, cv);
    }

    /**
     * Returns the hash text of the first matching row, or null when there is no row, no cursor or
     * no usable database.
     */
    public static String getHash(SQLiteOpenHelper dbInstance, final String name) {
        String hash = null;

        if (dbInstance == null)
            return null;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getReadableDatabase();
            if (db == null)
                return null;

            Cursor c = db.rawQuery("SELECT hash FROM games WHERE name=?1",
                    new String[] {
                        name
                    });
            if (c != null) {
                if (c.getCount() != 0) {
                    if (c.moveToFirst())
                        hash = c.getString(0);
                }
                c.close();
            }
            db.close();
        }

        return hash;
    }

    /**
     * Returns the stored file count. A missing row gives -1, the same value returned for an
     * unusable helper or database.
     */
    public static int getNumFiles(SQLiteOpenHelper dbInstance, final String name) {
        int num = -1;

        if (dbInstance == null)
            return -1;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getReadableDatabase();
            if (db == null)
                return -1;

            Cursor c = db.rawQuery("SELECT numfiles FROM games WHERE name=?1",
                    new String[] {
                        name
                    });
            if (c != null) {
                if (c.getCount() != 0) {
                    if (c.moveToFirst())
                        num = c.getInt(0);
                }
                c.close();
            }
            db.close();
        }

        return num;
    }

    private static final String lastModifiedQuery = "SELECT lastmodified FROM games WHERE name=?1";

    /**
     * Returns the lastmodified text of the first matching row, or null. PackageDownloader reads
     * this value as its saved resume tag.
     */
    public static String getLastModified(SQLiteOpenHelper dbInstance, final String name) {
        String lastModified = null;

        if (dbInstance == null)
            return null;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getReadableDatabase();
            if (db == null)
                return null;

            Cursor c = db.rawQuery(lastModifiedQuery,
                    new String[] {
                        name
                    });
            if (c != null) {
                if (c.getCount() != 0 && c.moveToFirst()) {
                    lastModified = c.getString(0);
                }
                c.close();
            }
            db.close();
        }

        return lastModified;
    }

    /**
     * Deletes by row id rather than by name, and only when exactly one row carries the name.
     */
    public static void deleteGame(SQLiteOpenHelper dbInstance, final String name) {
        if (dbInstance == null)
            return;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getWritableDatabase();
            if (db == null)
                return;

            int id = findGameId(db, name);
            if (id != -1)
                db.delete("games", "id=?1", new String[] {
                    String.valueOf(id)
                });
            db.close();
        }
    }

    /**
     * Counts rows with count(*). tableName is placed into the SQL text as is, not bound as a
     * parameter. A missing helper, database or cursor all report the table as empty.
     */
    private static boolean isTableEmpty(SQLiteOpenHelper dbInstance, final String tableName) {
        int count = 0;

        if (dbInstance == null)
            return true;

        synchronized (dbInstance) {
            SQLiteDatabase db = dbInstance.getReadableDatabase();
            if (db == null)
                return true;

            Cursor c = db.rawQuery("SELECT count(*) FROM " + tableName, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(0);
                }
                c.close();
            }
            db.close();
        }

        return (count == 0);
    }

    // true when the games table is empty
    public static boolean hasGames(SQLiteOpenHelper dbInstance) {
        return isTableEmpty(dbInstance, "games");
    }
}
