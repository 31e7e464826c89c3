package com.raldenia.doctor.bean;

/**
 * Entity mapped to table "UPLOAD_BREAKPOINT_ENTITY" (greenDAO 2.1): the server group that a
 * half-done upload belongs to, keyed by the HouseResourceBean id, so a retry goes on in that group.
 */
public class UploadBreakpointEntity {

    /**
     * A Long, not a long, so a new row can leave it null and SQLite assigns the key on insert.
     */
    private Long id;
    private String groupId;

    /**
     * The DAO's readEntity builds entities through this no-argument constructor.
     */
    public UploadBreakpointEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
