/*
 * Opens the local SQLite database at schema version 3, building a fresh one from the
 * greenDAO-generated DaoMaster tables and migrating older ones step by step. onUpgrade walks each
 * version from the stored one up to the target. Version 1 is rebuilt by copying its rows into
 * newly created tables that already hold the latest columns, and version 2 is patched by adding
 * three columns to HOUSE_RESOURCE_BEAN.
 */
package com.raldenia.doctor.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raldenia.doctor.bean.DaoMaster;

public class DBUpgradeHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old and new numbers on the next
     * open; each new step then needs its own case in the switch below.
     */
    private static final int DB_VERSION = 3;

    public DBUpgradeHelper(Context context) {
        this(context, "notes-db", null);
    }

    public DBUpgradeHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + DB_VERSION);
        // false makes the generated statements plain CREATE TABLE without IF NOT EXISTS, which
        // works here because the database is new.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: stored 2 and target 3 runs only i = 2, so upgradeTo3 adds the columns; stored 1
        // runs i = 1, calls upgradeTo2 and returns before i = 2.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    // upgradeTo2 creates the tables of the current schema, so no later step is left
                    upgradeTo2(db);
                    return;
                case 2:
                    upgradeTo3(db);
                    break;
            }
        }
    }

    private void upgradeTo3(SQLiteDatabase db) {
        // Each ALTER adds a column with no default, so existing rows read NULL for it.
        db.execSQL("ALTER TABLE HOUSE_RESOURCE_BEAN ADD COLUMN APARTMENT_ID INTEGER");

        db.execSQL("ALTER TABLE HOUSE_RESOURCE_BEAN ADD COLUMN VR_COVER_IMAGE TEXT");

        db.execSQL("ALTER TABLE HOUSE_RESOURCE_BEAN ADD COLUMN HOUSE_ID INTEGER");

    }

    private void upgradeTo2(SQLiteDatabase db) {
        // The old table must be renamed first: createAllTables runs without IF NOT EXISTS, so
        // creating the new HOUSE_RESOURCE_BEAN would clash with the existing one.
        db.execSQL("alter table HOUSE_RESOURCE_BEAN rename to house");
        DaoMaster.createAllTables(db, false);
        // Copies every old row into the new table, keeping _id and replacing nulls with 0 or an
        // empty string. COMMUNITY, IS_REVIEW, NOT_PASS_REASON, PROJECT_ADDRESS, HOUSE_TYPE_NAME
        // and PROJECT_NAME get fixed values and are not read from the old table, and unlisted
        // columns take their table defaults. The renamed house table stays in the database
        // afterwards.
        db.execSQL("insert into\n" +
                "HOUSE_RESOURCE_BEAN (_id,\n" +
                "    VR_PROJECT_ID, \n" +
                "    VR_HOUSE_TYPE, \n" +
                "    VR_HOUSE_CITY, \n" +
                "    VR_CITY_ID, \n" +
                "    VR_HOUSE_REGION, \n" +
                "    COMMUNITY, \n" +
                "    VR_HOUSE_NAME, \n" +
                "    VR_HOUSE_BUIDING, \n" +
                "    VR_HOUSE_FLOOR, \n" +
                "    VR_ROOM_NUMBER, \n" +
                "    VR_HOUSE_BEDROOM, \n" +
                "    VR_HOUSE_LIVINGROOM, \n" +
                "    VR_HOUSE_KITCHEN, \n" +
                "    VR_HOUSE_TOILET, \n" +
                "    VR_HOUSE_AREA, \n" +
                "    VR_HOUSE_PRICE, \n" +
                "    VR_HOUSE_AGE, \n" +
                "    VR_HOUSE_OWN_NAME, \n" +
                "    VR_HOUSE_OWNER_PHONE, \n" +
                "    HOUSE_TYPE_PICTURE, \n" +
                "    VR_BUILDING_PIC_URL, \n" +
                "    VR_TOUR_URL, \n" +
                "    ADD_DATE, \n" +
                "    IS_UPLOAD, \n" +
                "    IS_REVIEW, \n" +
                "    NOT_PASS_REASON, \n" +
                "    USER_ID, \n" +
                "    GROUP_ID, \n" +
                "    DEVICE_ID, \n" +
                "    PROJECT_ADDRESS, \n" +
                "    HOUSE_TYPE_NAME, \n" +
                "    STAY_COL, \n" +
                "    PROJECT_NAME)\n" +
                "SELECT _id,\n" +
                "    IFNULL(VR_PROJECT_ID,0) as VR_PROJECT_ID, \n" +
                "    IFNULL(VR_HOUSE_TYPE,0) as VR_HOUSE_TYPE, \n" +
                "    IFNULL(VR_HOUSE_CITY,\"\") as VR_HOUSE_CITY, \n" +
                "    IFNULL(VR_CITY_ID,0) as VR_CITY_ID, \n" +
                "    IFNULL(VR_HOUSE_REGION,\"\") as VR_HOUSE_REGION, \n" +
                "    \"\" as COMMUNITY, \n" +
                "    IFNULL(VR_HOUSE_NAME,\"\") as VR_HOUSE_NAME, \n" +
                "    IFNULL(VR_HOUSE_BUIDING,\"\") as VR_HOUSE_BUIDING, \n" +
                "    IFNULL(VR_HOUSE_FLOOR,\"\") as VR_HOUSE_FLOOR, \n" +
                "    IFNULL(VR_ROOM_NUMBER,\"\") as VR_ROOM_NUMBER, \n" +
                "    IFNULL(VR_HOUSE_BEDROOM,0) as VR_HOUSE_BEDROOM, \n" +
                "    IFNULL(VR_HOUSE_LIVINGROOM,0) as VR_HOUSE_LIVINGROOM, \n" +
                "    IFNULL(VR_HOUSE_KITCHEN,0) as VR_HOUSE_KITCHEN, \n" +
                "    IFNULL(VR_HOUSE_TOILET,0) as VR_HOUSE_TOILET, \n" +
                "    IFNULL(VR_HOUSE_AREA,\"\") as VR_HOUSE_AREA, \n" +
                "    IFNULL(VR_HOUSE_PRICE,\"\") as VR_HOUSE_PRICE, \n" +
                "    IFNULL(VR_HOUSE_AGE,\"\") as VR_HOUSE_AGE, \n" +
                "    IFNULL(VR_HOUSE_OWN_NAME,\"\") as VR_HOUSE_OWN_NAME, \n" +
                "    IFNULL(VR_HOUSE_OWNER_PHONE,\"\") as VR_HOUSE_OWNER_PHONE, \n" +
                "    IFNULL(HOUSE_TYPE_PICTURE,\"\") as HOUSE_TYPE_PICTURE, \n" +
                "    IFNULL(VR_BUILDING_PIC_URL,\"\") as VR_BUILDING_PIC_URL, \n" +
                "    IFNULL(VR_TOUR_URL,\"\") as VR_TOUR_URL, \n" +
                "    IFNULL(ADD_DATE,\"\") as ADD_DATE, \n" +
                "    IFNULL(IS_UPLOAD,0) as IS_UPLOAD, \n" +
                "    0 as IS_REVIEW, \n" +
                "    \"\" as NOT_PASS_REASON, \n" +
                "    IFNULL(USER_ID,0) as USER_ID, \n" +
                "    IFNULL(GROUP_ID,0) as GROUP_ID, \n" +
                "    IFNULL(DEVICE_ID,\"\") as DEVICE_ID, \n" +
                "    \"\" as PROJECT_ADDRESS, \n" +
                "    \"\" as HOUSE_TYPE_NAME, \n" +
                "    IFNULL(STAY_COL,\"\") as STAY_COL, \n" +
                "    \"\" as PROJECT_NAME\n" +
                "FROM house");
    }
}
