/*
 * Plain mutable record of one stored house resource, filled by HouseResourceBeanDao. readEntity
 * sets every field from a row, and bindValues reads every field back through the getters, so each
 * field is one column. Primitive int fields pair with NOT NULL columns and store 0 when never set,
 * while the String, Long and Integer fields pair with nullable columns and store NULL. No setter
 * checks its value. Implementing Serializable lets a whole instance be written with Java
 * serialization, for example into an Intent extra.
 */
package com.raldenia.doctor.bean;

/**
 * Entity mapped to table "HOUSE_RESOURCE_BEAN" (greenDAO 2.1): a house resource with its VR tour,
 * kept on the device as a draft until it is uploaded and reviewed. Columns as of schema version 3
 * (see DBUpgradeHelper).
 */
public class HouseResourceBean implements java.io.Serializable {

    /**
     * Primary key. It is null until the row is inserted, when the DAO's updateKeyAfterInsert sets
     * it to SQLite's row id; while it is null, bindValues leaves _id unbound so SQLite picks the
     * id.
     */
    private Long id;
    /**
     * Project and city ids are primitive, so an unset one is saved as 0, and the table cannot tell
     * that apart from a real 0.
     */
    private int vrProjectId;
    private int vrHouseType;
    private String vrHouseCity;
    private int vrCityId;
    private String vrHouseRegion;
    private String community;
    private String vrHouseName;
    private String vrHouseBuiding;
    private String vrHouseFloor;
    private String vrRoomNumber;
    /**
     * Room counts are primitive ints and are stored as 0 when not given.
     */
    private int vrHouseBedroom;
    private int vrHouseLivingroom;
    private int vrHouseKitchen;
    private int vrHouseToilet;
    /**
     * Area, price and age are kept as text exactly as entered; nothing here parses or checks them
     * as numbers.
     */
    private String vrHouseArea;
    private String vrHousePrice;
    private String vrHouseAge;
    private String vrHouseOwnName;
    private String vrHouseOwnerPhone;
    private String houseTypePicture;
    private String vrBuildingPicUrl;
    private String vrTourUrl;
    /**
     * A string in whatever form the caller chose; ordering rows by this column compares text, not
     * dates.
     */
    private String addDate;
    /**
     * Upload and review flags are primitive ints, 0 by default and always saved; which values mean
     * what is decided by callers.
     */
    private int isUpload;
    private int isReview;
    /**
     * Stays null unless set.
     */
    private String notPassReason;
    private String userId;
    private int groupId;
    private String deviceId;
    private String projectAddress;
    private String houseTypeName;
    private String stayCol;
    private String projectName;
    /**
     * Integer rather than int, so an unknown apartment id stays null and is saved as NULL instead
     * of 0.
     */
    private Integer apartmentId;
    private String vrCoverImage;
    /**
     * Nullable like apartmentId.
     */
    private Integer houseId;

    /**
     * readEntity needs this no-argument constructor: it creates the bean empty and then calls
     * every setter.
     */
    public HouseResourceBean() {
    }

    /**
     * Read by the DAO's getKey and bindValues; null means no row id has been assigned to this
     * bean.
     */
    public Long getId() {
        return id;
    }

    /**
     * Set by the DAO both when a row is read and right after an insert; changing it by hand points
     * later updates and deletes at another row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getVrProjectId() {
        return vrProjectId;
    }

    public void setVrProjectId(int vrProjectId) {
        this.vrProjectId = vrProjectId;
    }

    public int getVrHouseType() {
        return vrHouseType;
    }

    public void setVrHouseType(int vrHouseType) {
        this.vrHouseType = vrHouseType;
    }

    public String getVrHouseCity() {
        return vrHouseCity;
    }

    public void setVrHouseCity(String vrHouseCity) {
        this.vrHouseCity = vrHouseCity;
    }

    public int getVrCityId() {
        return vrCityId;
    }

    public void setVrCityId(int vrCityId) {
        this.vrCityId = vrCityId;
    }

    public String getVrHouseRegion() {
        return vrHouseRegion;
    }

    public void setVrHouseRegion(String vrHouseRegion) {
        this.vrHouseRegion = vrHouseRegion;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getVrHouseName() {
        return vrHouseName;
    }

    public void setVrHouseName(String vrHouseName) {
        this.vrHouseName = vrHouseName;
    }

    public String getVrHouseBuiding() {
        return vrHouseBuiding;
    }

    public void setVrHouseBuiding(String vrHouseBuiding) {
        this.vrHouseBuiding = vrHouseBuiding;
    }

    public String getVrHouseFloor() {
        return vrHouseFloor;
    }

    public void setVrHouseFloor(String vrHouseFloor) {
        this.vrHouseFloor = vrHouseFloor;
    }

    public String getVrRoomNumber() {
        return vrRoomNumber;
    }

    public void setVrRoomNumber(String vrRoomNumber) {
        this.vrRoomNumber = vrRoomNumber;
    }

    public int getVrHouseBedroom() {
        return vrHouseBedroom;
    }

    public void setVrHouseBedroom(int vrHouseBedroom) {
        this.vrHouseBedroom = vrHouseBedroom;
    }

    public int getVrHouseLivingroom() {
        return vrHouseLivingroom;
    }

    public void setVrHouseLivingroom(int vrHouseLivingroom) {
        this.vrHouseLivingroom = vrHouseLivingroom;
    }

    public int getVrHouseKitchen() {
        return vrHouseKitchen;
    }

    public void setVrHouseKitchen(int vrHouseKitchen) {
        this.vrHouseKitchen = vrHouseKitchen;
    }

    public int getVrHouseToilet() {
        return vrHouseToilet;
    }

    public void setVrHouseToilet(int vrHouseToilet) {
        this.vrHouseToilet = vrHouseToilet;
    }

    public String getVrHouseArea() {
        return vrHouseArea;
    }

    public void setVrHouseArea(String vrHouseArea) {
        this.vrHouseArea = vrHouseArea;
    }

    public String getVrHousePrice() {
        return vrHousePrice;
    }

    public void setVrHousePrice(String vrHousePrice) {
        this.vrHousePrice = vrHousePrice;
    }

    public String getVrHouseAge() {
        return vrHouseAge;
    }

    public void setVrHouseAge(String vrHouseAge) {
        this.vrHouseAge = vrHouseAge;
    }

    public String getVrHouseOwnName() {
        return vrHouseOwnName;
    }

    public void setVrHouseOwnName(String vrHouseOwnName) {
        this.vrHouseOwnName = vrHouseOwnName;
    }

    public String getVrHouseOwnerPhone() {
        return vrHouseOwnerPhone;
    }

    public void setVrHouseOwnerPhone(String vrHouseOwnerPhone) {
        this.vrHouseOwnerPhone = vrHouseOwnerPhone;
    }

    public String getHouseTypePicture() {
        return houseTypePicture;
    }

    public void setHouseTypePicture(String houseTypePicture) {
        this.houseTypePicture = houseTypePicture;
    }

    public String getVrBuildingPicUrl() {
        return vrBuildingPicUrl;
    }

    public void setVrBuildingPicUrl(String vrBuildingPicUrl) {
        this.vrBuildingPicUrl = vrBuildingPicUrl;
    }

    public String getVrTourUrl() {
        return vrTourUrl;
    }

    public void setVrTourUrl(String vrTourUrl) {
        this.vrTourUrl = vrTourUrl;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public String getNotPassReason() {
        return notPassReason;
    }

    public void setNotPassReason(String notPassReason) {
        this.notPassReason = notPassReason;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Primitive, so it is saved as 0 when unset.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getStayCol() {
        return stayCol;
    }

    public void setStayCol(String stayCol) {
        this.stayCol = stayCol;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * May return null; a caller that unboxes it to int gets a NullPointerException when it is
     * unset.
     */
    public Integer getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(Integer apartmentId) {
        this.apartmentId = apartmentId;
    }

    public String getVrCoverImage() {
        return vrCoverImage;
    }

    public void setVrCoverImage(String vrCoverImage) {
        this.vrCoverImage = vrCoverImage;
    }

    /**
     * Behaves like getApartmentId: null when unset, and unboxing null throws.
     */
    public Integer getHouseId() {
        return houseId;
    }

    public void setHouseId(Integer houseId) {
        this.houseId = houseId;
    }
}
