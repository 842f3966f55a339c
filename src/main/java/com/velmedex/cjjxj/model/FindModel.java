/*
 * Holds one entry made of an id, a name and an image address. The getters return fields exactly as
 * set, so the name and the image may be null.
 */
package com.velmedex.cjjxj.model;

public class FindModel extends BaseModel {

    private int id;
    private String discoverName;
    private String discoverImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiscoverName() {
        return discoverName;
    }

    public void setDiscoverName(String discoverName) {
        this.discoverName = discoverName;
    }

    public String getDiscoverImg() {
        return discoverImg;
    }

    public void setDiscoverImg(String discoverImg) {
        this.discoverImg = discoverImg;
    }
}
