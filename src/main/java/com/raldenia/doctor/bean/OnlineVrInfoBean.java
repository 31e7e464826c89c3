/*
 * Wraps a single house description under data, which stays null until assigned; the nested Data
 * class keeps every value in a private field with a matching getter and setter, and only houseType
 * is numeric.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

public class OnlineVrInfoBean extends BaseBean {

    public Data data;

    /**
     * Apart from houseType, every field is a String, including counts, area, price and age, so
     * callers must parse them before any arithmetic and cope with null or non-numeric text.
     */
    public static class Data {

        private int houseType;
        /**
         * The location parts are separate strings; nothing here joins them or checks that they
         * agree.
         */
        private String city;
        private String region;
        private String building;
        private String floor;
        private String room;
        /**
         * Room, hall and bathroom counts are text, so an empty string and "0" are different values
         * here.
         */
        private String apartmentRooms;
        private String apartmentHalls;
        private String apartmentBathrooms;
        private String area;
        /**
         * totalprice carries no unit or currency in this class; it is only the text that was set.
         */
        private String totalprice;
        private String houseAge;
        /**
         * houseOwenr and houseowenrPhone are used as spelled; their getters and setters copy the
         * same spelling and case, so a rename must touch field, getter and setter together.
         */
        private String houseOwenr;
        private String houseowenrPhone;
        private String houseKitchen;
        private String community;
        /**
         * vrhousename and vrhousetypename are all lowercase, unlike the camel-case fields around
         * them, and their accessors follow that spelling.
         */
        private String vrhousename;
        private String vrhousetypename;
        /**
         * projectHouseName is one more free-text name beside vrhousename and vrhousetypename;
         * nothing here ties the three together.
         */
        private String projectHouseName;

        /**
         * Returns 0 when houseType was never set, since int fields default to 0.
         */
        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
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

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getApartmentRooms() {
            return apartmentRooms;
        }

        public void setApartmentRooms(String apartmentRooms) {
            this.apartmentRooms = apartmentRooms;
        }

        public String getApartmentHalls() {
            return apartmentHalls;
        }

        public void setApartmentHalls(String apartmentHalls) {
            this.apartmentHalls = apartmentHalls;
        }

        public String getApartmentBathrooms() {
            return apartmentBathrooms;
        }

        public void setApartmentBathrooms(String apartmentBathrooms) {
            this.apartmentBathrooms = apartmentBathrooms;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getHouseAge() {
            return houseAge;
        }

        public void setHouseAge(String houseAge) {
            this.houseAge = houseAge;
        }

        public String getHouseOwenr() {
            return houseOwenr;
        }

        public void setHouseOwenr(String houseOwenr) {
            this.houseOwenr = houseOwenr;
        }

        public String getHouseowenrPhone() {
            return houseowenrPhone;
        }

        public void setHouseowenrPhone(String houseowenrPhone) {
            this.houseowenrPhone = houseowenrPhone;
        }

        public String getHouseKitchen() {
            return houseKitchen;
        }

        public void setHouseKitchen(String houseKitchen) {
            this.houseKitchen = houseKitchen;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getVrhousename() {
            return vrhousename;
        }

        public void setVrhousename(String vrhousename) {
            this.vrhousename = vrhousename;
        }

        public String getVrhousetypename() {
            return vrhousetypename;
        }

        public void setVrhousetypename(String vrhousetypename) {
            this.vrhousetypename = vrhousetypename;
        }

        public String getProjectHouseName() {
            return projectHouseName;
        }

        public void setProjectHouseName(String projectHouseName) {
            this.projectHouseName = projectHouseName;
        }
    }

}
