/*
 * Holds one sign-in template entry: id, name, set time, sort order and sign state. addTime, state
 * and signTime are typed Object, so they keep whatever value type is assigned. isSign reads the
 * sign state as an integer and counts 1 or 2 as signed.
 */
package com.velmedex.cjjxj.model;

public class SignInModel extends BaseModel {

    private String id;
    private String templateName;
    private String setTime;
    private Object addTime;
    private int sort;
    private Object state;
    private String signState;
    private Object signTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getSetTime() {
        return setTime;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    public Object getAddTime() {
        return addTime;
    }

    public void setAddTime(Object addTime) {
        this.addTime = addTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public String getSignState() {
        // A null state reads as "-1", which isSign treats as not signed.
        return signState == null ? "-1" : signState;
    }

    /**
     * 是否签到
     */
    public boolean isSign() {
        // parseInt throws NumberFormatException for a non-integer state such as "1.0". "0" and
        // "-1" both give false, and only "1" or "2" give true.
        int state = Integer.parseInt(getSignState());
        return state == 1 || state == 2;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public Object getSignTime() {
        return signTime;
    }

    public void setSignTime(Object signTime) {
        this.signTime = signTime;
    }
}
