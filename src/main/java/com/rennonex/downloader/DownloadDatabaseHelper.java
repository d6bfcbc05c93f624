/*
 * Opens the downloader's SQLite database through one shared helper, whose name, version and table
 * layout come from the ShellDownloader config passed on first use. For the PACKAGE type it creates
 * a games table, and on a version change it drops that table and builds it again, so the stored
 * rows are lost.
 */
package com.rennonex.downloader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennonex.android.download.ShellDownloader;
import com.rennonex.android.download.ShellDownloaderFactory.ShellType;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

    private static DownloadDatabaseHelper instance;

    private ShellType type;

    /**
     * The first call fixes the context and config for the life of the process, and any config
     * passed later is ignored.
     */
    public static SQLiteOpenHelper getInstance(Context context, ShellDownloader config) {
        if (instance == null) {
            instance = new DownloadDatabaseHelper(context, config);
        }
        return instance;
    }

    private DownloadDatabaseHelper(Context context, ShellDownloader config) {
        super(context, config.getDbName(), null, config.getVersion());
        type = config.getType();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Types other than PACKAGE create no table.
        switch (type) {
            case PACKAGE:
                db.execSQL("CREATE TABLE games (" +
                        "id INTEGER PRIMARY KEY, " +
                        "name TEXT UNIQUE, " +
                        "hash TEXT NOT NULL, " +
                        "ready INTEGER, " +
                        "numfiles INTEGER, " +
                        "lastmodified TEXT" +
                    ");");
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (type) {
            case PACKAGE:
                db.execSQL("DROP TABLE IF EXISTS games");
                break;
        }

        onCreate(db);
    }
}
