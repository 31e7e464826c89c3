/*
 * Serializable record of one panorama: an image URL, a name and an int room type, with public
 * fields and matching getters and setters.
 */
package com.raldenia.doctor.bean;

import java.io.Serializable;

public class PanoUrlBean implements Serializable {

  public String img_url;
  public String name;
  public int room_type;

  public PanoUrlBean() {
  }

  /**
   * Arguments come as name, img_url, type, not in field order, so swapping the two String
   * arguments compiles but stores them crosswise.
   */
  public PanoUrlBean(String name, String img_url, int type) {
    this.img_url = img_url;
    this.name = name;
    this.room_type = type;
  }

  public String getImg_url() {
    return img_url;
  }

  public void setImg_url(String img_url) {
    this.img_url = img_url;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getRoom_type() {
    return room_type;
  }

  public void setRoom_type(int room_type) {
    this.room_type = room_type;
  }

  @Override
  public String toString() {
    return "PanoUrlBean{" +
        "img_url='" + img_url + '\'' +
        ", name='" + name + '\'' +
        ", room_type=" + room_type +
        '}';
  }
}
