package com.torrato.aomeijia.ui.recommended.model;

/**
 * One entry of the navigation list: a name and the id of its drawable icon.
 */
public class NAVClassifyModel {

    private String name;
    private int img;

    public NAVClassifyModel(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
