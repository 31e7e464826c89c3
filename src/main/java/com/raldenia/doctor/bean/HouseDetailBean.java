/*
 * Holds a parsed project-detail response. The data field wraps a Data record whose nested types
 * group the base fields, building facts, selling points, floor plans, commission packages and VR
 * entries. Every type is a plain holder with public fields, and the getters only return fields.
 * Nothing is validated or defaulted beyond Java's own defaults of 0 for numbers and null for
 * strings, objects and lists, so readers must null-check nested parts before use.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.List;

/**
 * A project's detail (HouseDetailApi): base info, floor plans, summary, full info, commission
 * packages and its online VRs.
 */
public class HouseDetailBean extends BaseBean {
    /**
     * Null until set, for instance when the response carries no data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Numeric ids default to 0 when a response omits them, so a missing id reads as 0.
     */
    public static class Data {
        public int projectId;
        public int houseId;
        public int cityId;
        public String cityName;
        public String regionName;
        public String projectName;
        public String projectAddress;
        /**
         * Text as sent; nothing here maps it to a fixed set of values.
         */
        public String projectType;
        /**
         * The phone number the call button dials.
         */
        public String contact;
        public String imgUrl;
        public String introduction;
        /**
         * 0, 0 when the position is unknown.
         */
        public double latitude;
        public double longitude;
        /**
         * Average price; "0" or "0.0" when not fixed yet.
         */
        public String price;
        /**
         * The project's labels, comma separated.
         */
        public String tagIdStrs;
        public String saleStatus;
        public String openTime;
        public String deliverTime;
        /**
         * The nested objects and lists from here on stay null when absent; an empty list and a
         * missing one are different values.
         */
        public DetailInfoBean detailInfo;
        public SalePointsBean salePoints;
        public List<MainApartmentBean> mainApartment;
        /**
         * A separate count, not derived from mainApartment; the two are not checked against each
         * other here.
         */
        public int apartmentPicCount;
        public List<CommissionPackageBean> commissionPackage;
        /**
         * The VR permission of the user asking (1 may add VRs).
         */
        public int vrStatus;
        /**
         * Null when the response has no VR list; vrStatus is a separate int and does not depend on
         * it.
         */
        public List<VRBean> vrlist;
    }

    /**
     * Building facts: areas, ratios and counts are kept as text, except the two parking counts,
     * which are ints and read 0 when missing.
     */
    public static class DetailInfoBean {
        public String developerCompany;
        public String buildingArea;
        public String coversArea;
        public String volume;
        public String green;
        public String roomCount;
        public int carPark;
        public int underCarPark;
        public String ratioPark;
        /**
         * Null when absent; each entry describes one property type.
         */
        public List<HouseApartInfoBean> houseApartInfo;

        public String getDeveloperCompany() {
            return developerCompany;
        }

        public String getBuildingArea() {
            return buildingArea;
        }

        public String getCoversArea() {
            return coversArea;
        }

        public String getVolume() {
            return volume;
        }

        public String getGreen() {
            return green;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public int getCarPark() {
            return carPark;
        }

        public int getUnderCarPark() {
            return underCarPark;
        }

        public String getRatioPark() {
            return ratioPark;
        }

        public List<HouseApartInfoBean> getHouseApartInfo() {
            return houseApartInfo;
        }
    }

    /**
     * Ten free-text selling points, each null when not sent; the getters return them unchanged.
     */
    public static class SalePointsBean {
        public String priceAdvantage;
        public String apartmentArea;
        public String liveSupport;
        public String schoolSupport;
        public String trafficSupport;
        public String projectSpecial;
        public String propertyManager;
        public String brandAdvantage;
        public String competeContrast;
        public String salePointOther;

        public String getPriceAdvantage() {
            return priceAdvantage;
        }

        public String getApartmentArea() {
            return apartmentArea;
        }

        public String getLiveSupport() {
            return liveSupport;
        }

        public String getSchoolSupport() {
            return schoolSupport;
        }

        public String getTrafficSupport() {
            return trafficSupport;
        }

        public String getProjectSpecial() {
            return projectSpecial;
        }

        public String getPropertyManager() {
            return propertyManager;
        }

        public String getBrandAdvantage() {
            return brandAdvantage;
        }

        public String getCompeteContrast() {
            return competeContrast;
        }

        public String getSalePointOther() {
            return salePointOther;
        }
    }

    /**
     * One property type of the project: prices, fees, building type, fitment and years of ownership.
     */
    public static class HouseApartInfoBean {
        /**
         * The text fields are kept as sent; propRight is an int and reads 0 when missing.
         */
        public String propType;
        public String averPrices;
        public String propFees;
        public String buildType;
        public String fitment;
        public int propRight;

        public String getPropType() {
            return propType;
        }

        public String getAverPrices() {
            return averPrices;
        }

        public String getPropFees() {
            return propFees;
        }

        public String getBuildType() {
            return buildType;
        }

        public String getFitment() {
            return fitment;
        }

        public int getPropRight() {
            return propRight;
        }
    }

    /**
     * One floor plan: a name and the URL of its picture, both possibly null.
     */
    public static class MainApartmentBean {
        public String apartName;
        public String apartUrl;
    }

    /**
     * Four strings as sent, each null when absent; no amounts are parsed here.
     */
    public static class CommissionPackageBean {
        public String packageName;
        public String preferential;
        public String beforeCommissionInfo;
        public String afterCommissionInfo;
    }

    public static class VRBean {
        /**
         * An int that reads 0 when missing.
         */
        public int groupId;
        public String vrName;
        /**
         * 1 when the user has it among the favourites.
         */
        public int vrStore;
        public String vrTourUrl;
    }
}
