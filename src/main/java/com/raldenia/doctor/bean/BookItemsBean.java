package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.HashMap;
import java.util.List;

/**
 * The wish options of a city (ParametersApi): "cityArea", "willApartments", "propType" and
 * "budgetAmount", each a list of value and name pairs.
 */
public class BookItemsBean extends BaseBean {
    /**
     * The keys are as listed above; a key the city lacks gives null from get.
     */
    public HashMap<String, List<SameBean>> data;
}
