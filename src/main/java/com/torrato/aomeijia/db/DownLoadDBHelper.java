/*
 * Opens the download database through droidparts' AbstractDBOpenHelper, with file name and version
 * taken from DownLoadDB; the first open creates DownLoad's table.
 */
package com.torrato.aomeijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torrato.aomeijia.bean.DownLoad;

import org.droidparts.persist.sql.AbstractDBOpenHelper;

/** Opens download.sqlite (DownLoadDB): the table of DownLoad, whose new columns an upgrade adds. */
public class DownLoadDBHelper extends AbstractDBOpenHelper implements DownLoadDB {

    public DownLoadDBHelper(Context ctx) {
        super(ctx, FILE, VERSION);
    }

    @Override
    protected void onCreateTables(SQLiteDatabase db) {
        createTables(db, DownLoad.class);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so every version change runs the same step of
        // adding columns.
        addMissingColumns(db, DownLoad.class);
    }
}
