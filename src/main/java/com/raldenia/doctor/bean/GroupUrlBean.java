package com.raldenia.doctor.bean;

import java.util.ArrayList;

/**
 * Holder for the panorama list together with its dpi value: the tour JSON the viewers' page reads
 * (PanoUrlParseHelper sets the fields).
 */
public class GroupUrlBean{

  /**
   * The fields are public and also have accessors. Either way the names are the keys, so renaming
   * dpi or romaing changes the mapping.
   */
  public String dpi;

  /**
   * The field name is spelled as it stands, so it matches the incoming key.
   */
  public ArrayList<PanoUrlBean> romaing;

  public String getDpi() {
    return dpi;
  }

  public void setDpi(String dpi) {
    this.dpi = dpi;
  }

  public ArrayList<PanoUrlBean> getRomaing() {
    return romaing;
  }

  public void setRomaing(ArrayList<PanoUrlBean> romaing) {
    this.romaing = romaing;
  }

}
