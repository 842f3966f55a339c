/*
 * Holds one update record: an id, a package URL, a version string, an int flag for forced
 * updating, update text and an add time. Only getApkVersions and getUpdateText turn null into an
 * empty string; the other getters return their fields exactly as stored.
 */
package com.velmedex.cjjxj.model;

public class CheckUpdateModel extends BaseModel {

    private int id;
    private String apkUrl;
    private String apkVersions;
    /**
     * Stored as an int rather than a boolean; this class does not say which values mean forced.
     */
    private int forcedUpdating;
    private String updateText;
    private String addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkVersions() {
        // Returns an empty string for null, so callers can compare or show the version without a
        // null check.
        return apkVersions == null ? "" : apkVersions;
    }

    public void setApkVersions(String apkVersions) {
        this.apkVersions = apkVersions;
    }

    public int getForcedUpdating() {
        return forcedUpdating;
    }

    public void setForcedUpdating(int forcedUpdating) {
        this.forcedUpdating = forcedUpdating;
    }

    public String getUpdateText() {
        return updateText == null ? "" : updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
