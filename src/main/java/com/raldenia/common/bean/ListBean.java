package com.raldenia.common.bean;

import java.util.List;

/**
 * A page of a list, as SwipeRefreshController reads it. Each subclass says where its answer keeps
 * the page number, the page count and the rows.
 */
public abstract class ListBean<T> extends BaseBean {

    /**
     * Abstract, so each subclass reads its own answer's keys; nothing here assumes field names.
     */
    public abstract int getCurrPage();

    public abstract int getTotalPage();

    public abstract List<T> getDataList();
}
