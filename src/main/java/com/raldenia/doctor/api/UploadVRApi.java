/*
 * Holds house details for a VR upload and sends them by POST to a URL the caller supplies, not to
 * a fixed path. Data usually enters through the HouseResourceBean constructor, which copies the
 * bean's values into the fields via initData. setUploadUrl must be called before getUrl is used.
 * groupId, scenesName and houseKitchen are never filled from the bean, so they need their own
 * setters.
 */
package com.raldenia.doctor.api;

import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.bean.HouseResourceBean;

public class UploadVRApi extends DoctorApi {
    private int groupId;
    // 房源所在项目编号
    private int project_id;
    /**
     * Two accessor pairs, getCityId/setCityId and getCity_id/setCity_id, both read and write this
     * field.
     */
    private int city_id;
    private String city;
    private String region;
    private String community;
    private int house_type;
    private String area;
    private String room;
    private String house_age;
    private String scenesName;
    private String totalprice;
    private int apartment_rooms;
    private int apartment_halls;
    private int apartment_bathrooms;
    private String houseowenr;
    private String houseowenr_phone;
    private String building;
    /**
     * Stored as an int; initData fills it by passing the bean's floor value through
     * StringUtils.toInt.
     */
    private int floor;
    private int houseKitchen;
    private String deviceid;
    /**
     * getUrl returns this value, and it is null until setUploadUrl is called.
     */
    private String uploadUrl;

    /**
     * These three names have no accessors, so only the bean constructor can fill them.
     */
    private String vrhousename;
    private String vrhousetypename;
    private String projectHouseName;

    /**
     * Leaves every int at 0 and every String at null, so the caller fills the fields through
     * setters.
     */
    public UploadVRApi() {
    }

    /**
     * info must not be null, because initData calls its getters directly.
     */
    public UploadVRApi(HouseResourceBean info) {
        initData(info);
    }

    /**
     * Copies bean getters onto fields one by one, so a new field that should come from the bean
     * needs a line here as well as accessors.
     */
    private void initData(HouseResourceBean info) {
        this.project_id = info.getVrProjectId();
        this.house_type = info.getVrHouseType();
        this.city = info.getVrHouseCity();
        this.region = info.getVrHouseRegion();
        this.building = info.getVrHouseBuiding();
        this.floor = StringUtils.toInt(info.getVrHouseFloor());
        this.room = info.getVrRoomNumber();
        this.apartment_rooms = info.getVrHouseBedroom();
        this.apartment_halls = info.getVrHouseLivingroom();
        this.apartment_bathrooms = info.getVrHouseToilet();
        this.area = info.getVrHouseArea();
        this.totalprice = info.getVrHousePrice();
        this.house_age = info.getVrHouseAge();
        this.houseowenr = info.getVrHouseOwnName();
        this.houseowenr_phone = info.getVrHouseOwnerPhone();
        this.community = info.getCommunity();
        // Writes city_id, the field that setCityId and setCity_id also write, so a later call to
        // either replaces this value.
        this.city_id = info.getVrCityId();
        this.deviceid = info.getDeviceId();
        this.vrhousetypename = info.getHouseTypeName();
        this.vrhousename = info.getVrHouseName();
        this.projectHouseName = info.getProjectName();
    }

    /**
     * Returns null because the overridden getUrl below does not use the path.
     */
    @Override
    protected String getPath() {
        return null;
    }

    /**
     * Returns uploadUrl unchanged with no base host prepended, so it yields null until
     * setUploadUrl has run.
     */
    @Override
    public String getUrl() {
        return uploadUrl;
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * initData never copies groupId, so this setter is the only way to give it a value.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getHouse_type() {
        return house_type;
    }

    public void setHouse_type(int house_type) {
        this.house_type = house_type;
    }

    /**
     * Returns city_id, the same value as getCity_id.
     */
    public int getCityId() {
        return city_id;
    }

    /**
     * Has the same effect as setCity_id.
     */
    public void setCityId(int cityId) {
        this.city_id = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getScenesName() {
        return scenesName;
    }

    /**
     * scenesName is not taken from the bean and stays null unless set here.
     */
    public void setScenesName(String scenesName) {
        this.scenesName = scenesName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String buiding) {
        this.building = buiding;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getApartment_rooms() {
        return apartment_rooms;
    }

    public void setApartment_rooms(int apartment_rooms) {
        this.apartment_rooms = apartment_rooms;
    }

    public int getApartment_halls() {
        return apartment_halls;
    }

    public void setApartment_halls(int apartment_halls) {
        this.apartment_halls = apartment_halls;
    }

    public int getApartment_bathrooms() {
        return apartment_bathrooms;
    }

    public void setApartment_bathrooms(int apartment_bathrooms) {
        this.apartment_bathrooms = apartment_bathrooms;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouse_age() {
        return house_age;
    }

    public void setHouse_age(String house_age) {
        this.house_age = house_age;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getHouseowenr() {
        return houseowenr;
    }

    public void setHouseowenr(String houseowenr) {
        this.houseowenr = houseowenr;
    }

    public String getHouseowenr_phone() {
        return houseowenr_phone;
    }

    public void setHouseowenr_phone(String houseowenr_phone) {
        this.houseowenr_phone = houseowenr_phone;
    }

    public int getHouseKitchen() {
        return houseKitchen;
    }

    /**
     * houseKitchen is never copied from the bean, so it stays 0 unless set here.
     */
    public void setHouseKitchen(int houseKitchen) {
        this.houseKitchen = houseKitchen;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
