/*
 * Builds an older "notes-db" by hand, with the version 1 or version 2 table layout and one row,
 * and stamps its version. The app's DaoSession then opens that file, and assertUpgraded checks
 * that the row still loads with its values. It also checks that a column the old table lacked can
 * be read and written, and that the breakpoint table accepts rows. The row has _id 5, so every
 * check loads and updates key 5.
 */
package com.raldenia.doctor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.DaoSession;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.bean.UploadBreakpointEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An older "notes-db" opened by the app comes up at schema 3 with its rows kept. */
@RunWith(RobolectricTestRunner.class)
public class DBUpgradeHelperTest {
    /**
     * Column names without types. SQLite accepts untyped columns, so only the names matter for the
     * old layout.
     */
    private static final String V1_COLUMNS = "VR_PROJECT_ID, VR_HOUSE_TYPE, VR_HOUSE_CITY, VR_CITY_ID, "
            + "VR_HOUSE_REGION, VR_HOUSE_NAME, VR_HOUSE_BUIDING, VR_HOUSE_FLOOR, VR_ROOM_NUMBER, VR_HOUSE_BEDROOM, "
            + "VR_HOUSE_LIVINGROOM, VR_HOUSE_KITCHEN, VR_HOUSE_TOILET, VR_HOUSE_AREA, VR_HOUSE_PRICE, VR_HOUSE_AGE, "
            + "VR_HOUSE_OWN_NAME, VR_HOUSE_OWNER_PHONE, HOUSE_TYPE_PICTURE, VR_BUILDING_PIC_URL, VR_TOUR_URL, "
            + "ADD_DATE, IS_UPLOAD, USER_ID, GROUP_ID, DEVICE_ID, STAY_COL";
    /**
     * Schema 2 is schema 1 plus these six columns.
     */
    private static final String V2_COLUMNS = V1_COLUMNS
            + ", COMMUNITY, IS_REVIEW, NOT_PASS_REASON, PROJECT_ADDRESS, HOUSE_TYPE_NAME, PROJECT_NAME";

    /**
     * The old file is created, filled, versioned and closed before getDaoSession is called, so the
     * app's helper finds an existing database at the given version.
     */
    private DaoSession openAfter(int version, String... tables) {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase("notes-db", Context.MODE_PRIVATE, null);
        for (String table : tables) {
            old.execSQL(table);
        }
        // Only a few columns are given values; the rest of the row stays NULL.
        old.execSQL("INSERT INTO HOUSE_RESOURCE_BEAN (_id, VR_HOUSE_TYPE, VR_HOUSE_NAME, VR_HOUSE_BEDROOM, USER_ID, GROUP_ID)"
                + " VALUES (5, 2, '阳光小区', 3, '7', 42)");
        // setVersion writes SQLite's user_version. An open helper compares this with its own
        // schema version to decide whether to run its upgrade.
        old.setVersion(version);
        old.close();
        return app.getDaoSession();
    }

    /** Every column of schema 3 is read by load and written by update. */
    private void assertUpgraded(DaoSession session) {
        HouseResourceBeanDao dao = session.getHouseResourceBeanDao();
        HouseResourceBean bean = dao.load(5L);
        assertEquals("阳光小区", bean.getVrHouseName());
        assertEquals(2, bean.getVrHouseType());
        assertEquals(3, bean.getVrHouseBedroom());
        assertEquals("7", bean.getUserId());
        assertEquals(42, bean.getGroupId());
        // The old tables have no HOUSE_ID column, so the kept row reads null there until it is set
        // below.
        assertNull(bean.getHouseId());
        bean.setHouseId(12);
        bean.setApartmentId(4);
        bean.setVrCoverImage("/sdcard/cover.jpg");
        dao.update(bean);
        // Exactly one row for user "7" shows the upgrade kept the row without copying it twice.
        assertEquals(1, dao.queryBuilder().where(HouseResourceBeanDao.Properties.UserId.eq("7")).count());
        // From version 1 there was no breakpoint table at all, so this insert only works if the
        // upgrade created it.
        UploadBreakpointEntity breakpoint = new UploadBreakpointEntity();
        breakpoint.setId(5L);
        breakpoint.setGroupId("42");
        session.getUploadBreakpointEntityDao().insertOrReplace(breakpoint);
    }

    @Test
    public void upgradesFromVersion1() {
        // Only the house table exists at version 1.
        assertUpgraded(openAfter(1, "CREATE TABLE HOUSE_RESOURCE_BEAN (_id INTEGER PRIMARY KEY, " + V1_COLUMNS + ")"));
    }

    @Test
    public void upgradesFromVersion2() {
        // Version 2 already has a breakpoint table with just an id and a group id.
        assertUpgraded(openAfter(2, "CREATE TABLE HOUSE_RESOURCE_BEAN (_id INTEGER PRIMARY KEY, " + V2_COLUMNS + ")",
                "CREATE TABLE UPLOAD_BREAKPOINT_ENTITY (_id INTEGER PRIMARY KEY, GROUP_ID TEXT)"));
    }
}
