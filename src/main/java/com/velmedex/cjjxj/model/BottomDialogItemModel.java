package com.velmedex.cjjxj.model;

/**
 * One row of BottomDialog: its text and its colour as "#RRGGBB".
 */
public class BottomDialogItemModel {
    private String text;
    private String color;

    public BottomDialogItemModel(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
