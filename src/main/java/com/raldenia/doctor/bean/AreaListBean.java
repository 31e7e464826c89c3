package com.raldenia.doctor.bean;

/**
 * AddressListApi's answer: the districts of a city, or the streets of a district.
 */
public class AreaListBean extends DoctorListBean<AreaBean> {
}
