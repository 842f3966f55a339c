package com.velmedex.cjjxj.model;

/**
 * One news class (a home tab): its id is the classifyId the news list asks for.
 */
public class NewsClassModel extends BaseModel {

    private int id;
    private String classifyName;

    public int getId() {
        return id;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
