package com.raldenia.doctor.bean;

/**
 * SearchShopApi's answer: a page of shops.
 */
public class ShopListBean<T> extends DoctorListBean<T> {
}
