/*
 * Public-field record of a VR review: creation time, house type, audit status, group id and audit
 * message.
 */
package com.raldenia.doctor.bean;

public class VRReviewStatusBean {

   /**
    * 房间视图创建时间
    */
   public String createTime;
   /**
    * VR类型
    */
   public int houseType;
   /**
    * 审核状态
    */
   public int auditStatus;

   public int groupId;

    /**
     * 审核信息
     */
    public String audit_message;
}
