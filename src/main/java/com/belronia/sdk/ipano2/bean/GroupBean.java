package com.belronia.sdk.ipano2.bean;

import java.util.List;

/**
 * A tour as the viewer page reads it: its scenes and the screen's density.
 */
public class GroupBean {

    public List<Group> romaing;

    /**
     * Kept as text, so a reader must parse it before any arithmetic.
     */
    public String dpi;
}
