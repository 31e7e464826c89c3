/*
 * Holds one VR project record (ids, picture and tour URLs, status codes and audit text) in private
 * fields behind plain getters and setters, with BaseBean as its parent type.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

public class OnlineVRBean extends BaseBean {

    /**
     * 房间Id
     */
    private int vrProjectId;
    /**
     * 房间高清图片
     */
    private String vrBuildingPicUrl;
    /**
     * 创建时间
     */
    private String createTime;

    private String vrBuildingName;

    /**
     * House type, house status and the edit flag are int codes whose meanings are not defined in
     * this class.
     */
    private int vrHouseType;

    /**
     * Unlike vrProjectId and vrGroupId, this id is held as a String.
     */
    private String vrHouseInfoId;

    private int vrHouseStatus;

    private String vrTourUrl;

    /**
     * vrValidStatus is a String while vrHouseStatus is an int, so the two cannot be compared
     * directly.
     */
    private String vrValidStatus;

    /**
     * The edit URL is kept apart from vrTourUrl; each is set and read on its own.
     */
    private String editTourUrl;

    /**
     * 当前状态下，是否可编辑
     */
    private int ifCanEdit;
    /**
     * 审核不通过原因
     */
    private String vrAuditMessage;


    private String vrShareName;


    /**
     * The group id reads 0 until set, the same as any unset int, so 0 cannot tell a missing group
     * from a real one.
     */
    private int vrGroupId;

    public String getVrShareName() {
        return vrShareName;
    }

    public void setVrShareName(String vrShareName) {
        this.vrShareName = vrShareName;
    }

    public int getVrProjectId() {
        return vrProjectId;
    }

    public void setVrProjectId(int vrProjectId) {
        this.vrProjectId = vrProjectId;
    }

    public String getVrBuildingPicUrl() {
        return vrBuildingPicUrl;
    }

    public void setVrBuildingPicUrl(String vrBuildingPicUrl) {
        this.vrBuildingPicUrl = vrBuildingPicUrl;
    }

    public String getVrBuildingName() {
        return vrBuildingName;
    }

    public void setVrBuildingName(String vrBuildingName) {
        this.vrBuildingName = vrBuildingName;
    }

    public int getVrHouseType() {
        return vrHouseType;
    }

    public void setVrHouseType(int vrHouseType) {
        this.vrHouseType = vrHouseType;
    }

    public String getVrHouseInfoId() {
        return vrHouseInfoId;
    }

    public void setVrHouseInfoId(String vrHouseInfoId) {
        this.vrHouseInfoId = vrHouseInfoId;
    }

    public int getVrHouseStatus() {
        return vrHouseStatus;
    }

    public void setVrHouseStatus(int vrHouseStatus) {
        this.vrHouseStatus = vrHouseStatus;
    }

    public String getVrTourUrl() {
        return vrTourUrl;
    }

    public void setVrTourUrl(String vrTourUrl) {
        this.vrTourUrl = vrTourUrl;
    }

    public String getVrAuditMessage() {
        return vrAuditMessage;
    }

    public void setVrAuditMessage(String vrAuditMessage) {
        this.vrAuditMessage = vrAuditMessage;
    }

    public String getEditTourUrl() {
        return editTourUrl;
    }

    public void setEditTourUrl(String editTourUrl) {
        this.editTourUrl = editTourUrl;
    }

    public String getVrValidStatus() {
        return vrValidStatus;
    }

    public void setVrValidStatus(String vrValidStatus) {
        this.vrValidStatus = vrValidStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getVrGroupId() {
        return vrGroupId;
    }

    public void setVrGroupId(int vrGroupId) {
        this.vrGroupId = vrGroupId;
    }

    /**
     * ifCanEdit comes back as an int, not a boolean, so a caller turning it into a yes or no must
     * pick which values mean editable.
     */
    public int getIfCanEdit() {
        return ifCanEdit;
    }

    public void setIfCanEdit(int ifCanEdit) {
        this.ifCanEdit = ifCanEdit;
    }
}
