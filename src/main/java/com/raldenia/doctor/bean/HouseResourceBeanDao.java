/*
 * Maps HouseResourceBean objects to rows of HOUSE_RESOURCE_BEAN for greenDAO's AbstractDao, which
 * supplies insert, update, load, query and delete and calls back into the hooks here. The same
 * 37-column order is written four times: the ordinals in Properties, the DDL in createTable, the
 * 1-based parameter indexes in bindValues and the 0-based cursor offsets in readEntity. A column
 * added or moved must therefore change all four together. On insert the base class binds the
 * entity, runs the statement and passes the new row id to updateKeyAfterInsert; on load it calls
 * readKey and readEntity on the cursor row.
 */
package com.raldenia.doctor.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_RESOURCE_BEAN" (greenDAO 2.1).
 */
public class HouseResourceBeanDao extends AbstractDao<HouseResourceBean, Long> {

    /**
     * Table name the base class uses when it builds its SQL; it must equal the name in
     * createTable.
     */
    public static final String TABLENAME = "HOUSE_RESOURCE_BEAN";

    /**
     * Properties of entity HouseResourceBean, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset read in readEntity and one less than the
         * parameter index bound in bindValues. Id is the only property flagged as primary key, on
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields declared with int.class have NOT NULL columns; the wrapper types Long and Integer
         * mark the columns that may hold NULL.
         */
        public final static Property VrProjectId = new Property(1, int.class, "vrProjectId", false, "VR_PROJECT_ID");
        public final static Property VrHouseType = new Property(2, int.class, "vrHouseType", false, "VR_HOUSE_TYPE");
        public final static Property VrHouseCity = new Property(3, String.class, "vrHouseCity", false, "VR_HOUSE_CITY");
        public final static Property VrCityId = new Property(4, int.class, "vrCityId", false, "VR_CITY_ID");
        public final static Property VrHouseRegion = new Property(5, String.class, "vrHouseRegion", false, "VR_HOUSE_REGION");
        public final static Property Community = new Property(6, String.class, "community", false, "COMMUNITY");
        public final static Property VrHouseName = new Property(7, String.class, "vrHouseName", false, "VR_HOUSE_NAME");
        public final static Property VrHouseBuiding = new Property(8, String.class, "vrHouseBuiding", false, "VR_HOUSE_BUIDING");
        public final static Property VrHouseFloor = new Property(9, String.class, "vrHouseFloor", false, "VR_HOUSE_FLOOR");
        public final static Property VrRoomNumber = new Property(10, String.class, "vrRoomNumber", false, "VR_ROOM_NUMBER");
        public final static Property VrHouseBedroom = new Property(11, int.class, "vrHouseBedroom", false, "VR_HOUSE_BEDROOM");
        public final static Property VrHouseLivingroom = new Property(12, int.class, "vrHouseLivingroom", false, "VR_HOUSE_LIVINGROOM");
        public final static Property VrHouseKitchen = new Property(13, int.class, "vrHouseKitchen", false, "VR_HOUSE_KITCHEN");
        public final static Property VrHouseToilet = new Property(14, int.class, "vrHouseToilet", false, "VR_HOUSE_TOILET");
        public final static Property VrHouseArea = new Property(15, String.class, "vrHouseArea", false, "VR_HOUSE_AREA");
        public final static Property VrHousePrice = new Property(16, String.class, "vrHousePrice", false, "VR_HOUSE_PRICE");
        public final static Property VrHouseAge = new Property(17, String.class, "vrHouseAge", false, "VR_HOUSE_AGE");
        public final static Property VrHouseOwnName = new Property(18, String.class, "vrHouseOwnName", false, "VR_HOUSE_OWN_NAME");
        public final static Property VrHouseOwnerPhone = new Property(19, String.class, "vrHouseOwnerPhone", false, "VR_HOUSE_OWNER_PHONE");
        public final static Property HouseTypePicture = new Property(20, String.class, "houseTypePicture", false, "HOUSE_TYPE_PICTURE");
        public final static Property VrBuildingPicUrl = new Property(21, String.class, "vrBuildingPicUrl", false, "VR_BUILDING_PIC_URL");
        public final static Property VrTourUrl = new Property(22, String.class, "vrTourUrl", false, "VR_TOUR_URL");
        public final static Property AddDate = new Property(23, String.class, "addDate", false, "ADD_DATE");
        public final static Property IsUpload = new Property(24, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property IsReview = new Property(25, int.class, "isReview", false, "IS_REVIEW");
        public final static Property NotPassReason = new Property(26, String.class, "notPassReason", false, "NOT_PASS_REASON");
        public final static Property UserId = new Property(27, String.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(28, int.class, "groupId", false, "GROUP_ID");
        public final static Property DeviceId = new Property(29, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property ProjectAddress = new Property(30, String.class, "projectAddress", false, "PROJECT_ADDRESS");
        public final static Property HouseTypeName = new Property(31, String.class, "houseTypeName", false, "HOUSE_TYPE_NAME");
        public final static Property StayCol = new Property(32, String.class, "stayCol", false, "STAY_COL");
        public final static Property ProjectName = new Property(33, String.class, "projectName", false, "PROJECT_NAME");
        /**
         * ApartmentId and HouseId use Integer.class, so their columns may be NULL, and NULL is
         * kept apart from 0 on both write and read.
         */
        public final static Property ApartmentId = new Property(34, Integer.class, "apartmentId", false, "APARTMENT_ID");
        public final static Property VrCoverImage = new Property(35, String.class, "vrCoverImage", false, "VR_COVER_IMAGE");
        public final static Property HouseId = new Property(36, Integer.class, "houseId", false, "HOUSE_ID");
    }

    /**
     * Called by DaoSession with its cloned config, which carries the database, the column metadata
     * and the identity scope; the session is passed on to the base class.
     */
    public HouseResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there. With false, the empty prefix makes a second call fail
        // with an SQLite error because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert
        // that leaves it NULL gets a new id. Every primitive field has a NOT NULL column and every
        // object field a nullable one.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE_RESOURCE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VR_PROJECT_ID\" INTEGER NOT NULL ," + // 1: vrProjectId
                "\"VR_HOUSE_TYPE\" INTEGER NOT NULL ," + // 2: vrHouseType
                "\"VR_HOUSE_CITY\" TEXT ," + // 3: vrHouseCity
                "\"VR_CITY_ID\" INTEGER NOT NULL ," + // 4: vrCityId
                "\"VR_HOUSE_REGION\" TEXT ," + // 5: vrHouseRegion
                "\"COMMUNITY\" TEXT ," + // 6: community
                "\"VR_HOUSE_NAME\" TEXT ," + // 7: vrHouseName
                "\"VR_HOUSE_BUIDING\" TEXT ," + // 8: vrHouseBuiding
                "\"VR_HOUSE_FLOOR\" TEXT ," + // 9: vrHouseFloor
                "\"VR_ROOM_NUMBER\" TEXT ," + // 10: vrRoomNumber
                "\"VR_HOUSE_BEDROOM\" INTEGER NOT NULL ," + // 11: vrHouseBedroom
                "\"VR_HOUSE_LIVINGROOM\" INTEGER NOT NULL ," + // 12: vrHouseLivingroom
                "\"VR_HOUSE_KITCHEN\" INTEGER NOT NULL ," + // 13: vrHouseKitchen
                "\"VR_HOUSE_TOILET\" INTEGER NOT NULL ," + // 14: vrHouseToilet
                "\"VR_HOUSE_AREA\" TEXT ," + // 15: vrHouseArea
                "\"VR_HOUSE_PRICE\" TEXT ," + // 16: vrHousePrice
                "\"VR_HOUSE_AGE\" TEXT ," + // 17: vrHouseAge
                "\"VR_HOUSE_OWN_NAME\" TEXT ," + // 18: vrHouseOwnName
                "\"VR_HOUSE_OWNER_PHONE\" TEXT ," + // 19: vrHouseOwnerPhone
                "\"HOUSE_TYPE_PICTURE\" TEXT ," + // 20: houseTypePicture
                "\"VR_BUILDING_PIC_URL\" TEXT ," + // 21: vrBuildingPicUrl
                "\"VR_TOUR_URL\" TEXT ," + // 22: vrTourUrl
                "\"ADD_DATE\" TEXT ," + // 23: addDate
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 24: isUpload
                "\"IS_REVIEW\" INTEGER NOT NULL ," + // 25: isReview
                "\"NOT_PASS_REASON\" TEXT ," + // 26: notPassReason
                "\"USER_ID\" TEXT ," + // 27: userId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 28: groupId
                "\"DEVICE_ID\" TEXT ," + // 29: deviceId
                "\"PROJECT_ADDRESS\" TEXT ," + // 30: projectAddress
                "\"HOUSE_TYPE_NAME\" TEXT ," + // 31: houseTypeName
                "\"STAY_COL\" TEXT ," + // 32: stayCol
                "\"PROJECT_NAME\" TEXT ," + // 33: projectName
                "\"APARTMENT_ID\" INTEGER ," + // 34: apartmentId
                "\"VR_COVER_IMAGE\" TEXT ," + // 35: vrCoverImage
                "\"HOUSE_ID\" INTEGER);"); // 36: houseId
    }

    /**
     * Fills the prepared insert or update statement for one entity; parameter index n carries the
     * column with ordinal n - 1, so 1 is _id and 37 is HOUSE_ID.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseResourceBean entity) {
        // A statement may be reused from one entity to the next, and null fields below are skipped
        // rather than bound, so clearing is what leaves them NULL. Without it, a row saved with a
        // null community right after one saved with "X" would get "X" too.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the first parameter NULL, so on insert SQLite assigns the next row id,
        // which updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, widened from int to long; an unset one stores 0,
        // never NULL.
        stmt.bindLong(2, entity.getVrProjectId());
        stmt.bindLong(3, entity.getVrHouseType());

        String vrHouseCity = entity.getVrHouseCity();
        // Each object field is bound only when non-null, so its column stays NULL when the field
        // is null.
        if (vrHouseCity != null) {
            stmt.bindString(4, vrHouseCity);
        }
        stmt.bindLong(5, entity.getVrCityId());

        String vrHouseRegion = entity.getVrHouseRegion();
        if (vrHouseRegion != null) {
            stmt.bindString(6, vrHouseRegion);
        }

        String community = entity.getCommunity();
        if (community != null) {
            stmt.bindString(7, community);
        }

        String vrHouseName = entity.getVrHouseName();
        if (vrHouseName != null) {
            stmt.bindString(8, vrHouseName);
        }

        String vrHouseBuiding = entity.getVrHouseBuiding();
        if (vrHouseBuiding != null) {
            stmt.bindString(9, vrHouseBuiding);
        }

        String vrHouseFloor = entity.getVrHouseFloor();
        if (vrHouseFloor != null) {
            stmt.bindString(10, vrHouseFloor);
        }

        String vrRoomNumber = entity.getVrRoomNumber();
        if (vrRoomNumber != null) {
            stmt.bindString(11, vrRoomNumber);
        }
        stmt.bindLong(12, entity.getVrHouseBedroom());
        stmt.bindLong(13, entity.getVrHouseLivingroom());
        stmt.bindLong(14, entity.getVrHouseKitchen());
        stmt.bindLong(15, entity.getVrHouseToilet());

        String vrHouseArea = entity.getVrHouseArea();
        if (vrHouseArea != null) {
            stmt.bindString(16, vrHouseArea);
        }

        String vrHousePrice = entity.getVrHousePrice();
        if (vrHousePrice != null) {
            stmt.bindString(17, vrHousePrice);
        }

        String vrHouseAge = entity.getVrHouseAge();
        if (vrHouseAge != null) {
            stmt.bindString(18, vrHouseAge);
        }

        String vrHouseOwnName = entity.getVrHouseOwnName();
        if (vrHouseOwnName != null) {
            stmt.bindString(19, vrHouseOwnName);
        }

        String vrHouseOwnerPhone = entity.getVrHouseOwnerPhone();
        if (vrHouseOwnerPhone != null) {
            stmt.bindString(20, vrHouseOwnerPhone);
        }

        String houseTypePicture = entity.getHouseTypePicture();
        if (houseTypePicture != null) {
            stmt.bindString(21, houseTypePicture);
        }

        String vrBuildingPicUrl = entity.getVrBuildingPicUrl();
        if (vrBuildingPicUrl != null) {
            stmt.bindString(22, vrBuildingPicUrl);
        }

        String vrTourUrl = entity.getVrTourUrl();
        if (vrTourUrl != null) {
            stmt.bindString(23, vrTourUrl);
        }

        String addDate = entity.getAddDate();
        if (addDate != null) {
            stmt.bindString(24, addDate);
        }
        // isUpload and isReview are always bound as numbers, 0 unless a caller set them.
        stmt.bindLong(25, entity.getIsUpload());
        stmt.bindLong(26, entity.getIsReview());

        String notPassReason = entity.getNotPassReason();
        if (notPassReason != null) {
            stmt.bindString(27, notPassReason);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(28, userId);
        }
        stmt.bindLong(29, entity.getGroupId());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(30, deviceId);
        }

        String projectAddress = entity.getProjectAddress();
        if (projectAddress != null) {
            stmt.bindString(31, projectAddress);
        }

        String houseTypeName = entity.getHouseTypeName();
        if (houseTypeName != null) {
            stmt.bindString(32, houseTypeName);
        }

        String stayCol = entity.getStayCol();
        if (stayCol != null) {
            stmt.bindString(33, stayCol);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(34, projectName);
        }

        Integer apartmentId = entity.getApartmentId();
        // Unboxed only when non-null; a null apartmentId stays NULL in the column rather than
        // becoming 0.
        if (apartmentId != null) {
            stmt.bindLong(35, apartmentId);
        }

        String vrCoverImage = entity.getVrCoverImage();
        if (vrCoverImage != null) {
            stmt.bindString(36, vrCoverImage);
        }

        Integer houseId = entity.getHouseId();
        if (houseId != null) {
            // Parameter 37 is the last one and must match the count of columns in createTable and
            // Properties.
            stmt.bindLong(37, houseId);
        }
    }

    /**
     * Reads the primary key from the first column of the entity's run of columns. offset is where
     * that run starts in the cursor row, so the same code works when the cursor holds other
     * columns first. Returns null for a NULL _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HouseResourceBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean with the no-argument constructor and fills it through the
        // three-argument overload, so the column mapping lives in one place.
        HouseResourceBean entity = new HouseResourceBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing bean from the cursor row; column offset + n is the property with ordinal
     * n, so offset + 0 reads _id and offset + 36 reads HOUSE_ID.
     */
    @Override
    public void readEntity(Cursor cursor, HouseResourceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive fields are read with getInt and no null check, relying on their NOT NULL
        // columns.
        entity.setVrProjectId(cursor.getInt(offset + 1));
        entity.setVrHouseType(cursor.getInt(offset + 2));
        // Nullable text columns are checked with isNull first and give null rather than a string.
        entity.setVrHouseCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVrCityId(cursor.getInt(offset + 4));
        entity.setVrHouseRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommunity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVrHouseName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVrHouseBuiding(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVrHouseFloor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVrRoomNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVrHouseBedroom(cursor.getInt(offset + 11));
        entity.setVrHouseLivingroom(cursor.getInt(offset + 12));
        entity.setVrHouseKitchen(cursor.getInt(offset + 13));
        entity.setVrHouseToilet(cursor.getInt(offset + 14));
        entity.setVrHouseArea(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVrHousePrice(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVrHouseAge(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVrHouseOwnName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVrHouseOwnerPhone(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHouseTypePicture(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVrBuildingPicUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVrTourUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAddDate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsUpload(cursor.getInt(offset + 24));
        entity.setIsReview(cursor.getInt(offset + 25));
        entity.setNotPassReason(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUserId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setGroupId(cursor.getInt(offset + 28));
        entity.setDeviceId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setProjectAddress(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHouseTypeName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStayCol(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setProjectName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // For the Integer fields, the isNull check is what keeps a NULL column as null instead of
        // an int such as 0, mirroring how bindValues left it unbound.
        entity.setApartmentId(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setVrCoverImage(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHouseId(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
    }

    /**
     * Called by the base class after an insert with SQLite's new row id. Because _id is that row
     * id, storing it on the entity gives later updates and deletes their key. Example: an insert
     * that gets row id 5 sets id to 5, and a later update targets _id 5.
     */
    @Override
    protected Long updateKeyAfterInsert(HouseResourceBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * The base class uses this key for updates, deletes and the identity scope; it returns null
     * for a null entity or one whose id is not set yet.
     */
    @Override
    public Long getKey(HouseResourceBean entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Returning true lets the base class write back into the entity, as updateKeyAfterInsert does
     * with the new row id.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
