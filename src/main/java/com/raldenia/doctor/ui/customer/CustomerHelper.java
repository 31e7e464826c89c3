/*
 * Builds a client's wish summary from four parts: needs, price range, areas and house types. Id
 * lists become labels taken from string arrays, values within a part are joined with "/", and
 * parts are joined with "，". The Target overload unpacks the bean's lists into the second
 * overload, and a null target gives "".
 */
package com.raldenia.doctor.ui.customer;

import android.content.Context;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.CustomerListBean;

import java.util.List;

/**
 * The one-line summary of a client's wishes: needs, total price, areas and house types, e.g.
 * "买房，100-200万，西湖区/滨江区，二室".
 */
public class CustomerHelper {

    public static String getIntentionString(Context context, CustomerListBean.Target target) {
        return target == null ? "" : getIntentionString(context, target.needsIds, target.priceRangeIds,
                target.areaList, target.reportTypeIds);
    }

    /**
     * The ids are those of the editor's button groups (their tags), the areas are names.
     */
    public static String getIntentionString(Context context, List<Integer> needsIds, List<Integer> priceRangeIds,
                                            List<String> areaList, List<Integer> reportTypeIds) {
        StringBuilder sb = new StringBuilder();
        append(sb, labels(context, R.array.customer_needs, needsIds));
        append(sb, labels(context, R.array.customer_price_ranges, priceRangeIds));
        append(sb, areaList == null ? "" : join(areaList));
        append(sb, labels(context, R.array.customer_house_types, reportTypeIds));
        return sb.toString();
    }

    /**
     * A null list gives "", and ids outside the array are dropped. For example, with a 3-entry
     * array and ids [0, 7, 2], the result is names[0] + "/" + names[2].
     */
    private static String labels(Context context, int arrayRes, List<Integer> ids) {
        String[] names = context.getResources().getStringArray(arrayRes);
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (int id : ids) {
                if (id >= 0 && id < names.length) {
                    sb.append(sb.length() > 0 ? "/" : "").append(names[id]);
                }
            }
        }
        return sb.toString();
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(sb.length() > 0 ? "/" : "").append(item);
        }
        return sb.toString();
    }

    /**
     * Empty parts are skipped so no doubled "，" appears. For example, needs and house types with
     * no price or areas give "needs，types".
     */
    private static void append(StringBuilder sb, String part) {
        if (!part.isEmpty()) {
            sb.append(sb.length() > 0 ? "，" : "").append(part);
        }
    }
}
