package com.raldenia.common.bean;

/**
 * An answer whose payload sits in "data", as an object or a list as T says.
 */
public class DataBean<T> extends BaseBean {
    /**
     * Public, so the parser can fill it without a setter.
     */
    public T data;
}
