package com.velmedex.cjjxj.model;

/**
 * One tile of WorldLevelAdapter: its name and background colour as "#RRGGBB".
 */
public class WorldLevelModel {
    private String name;
    private String color;

    public WorldLevelModel(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
