/*
 * Holds two integer gallery type codes shared as public constants.
 */
package com.raldenia.doctor.ui.house.detail;

public  class GalleryTypeConstant {
    public final static int TYPE_SHAPE =5; // 户型列表
     public final static int TYPE_VR = 9;
}
