/*
 * Declares the one upgrade step a migrator subclass must implement.
 */
package com.raldenia.doctor.helper;

import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractMigratorHelper {
    public abstract void onUpgrade(SQLiteDatabase db);
}
