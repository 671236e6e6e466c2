/*
 * Pairs two int values, img and tpye, with getters and setters.
 */
package com.torrato.aomeijia.ui.recommended.model;

/**
 * 悬浮按钮model
 */
public class FloatingActionModel {

    private int img;
    private int tpye;

    /**
     * Leaves both fields at 0 until the setters run.
     */
    public FloatingActionModel() {

    }

    /**
     * The type argument is stored in tpye.
     */
    public FloatingActionModel(int img, int type) {
        this.img = img;
        this.tpye = type;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getTpye() {
        return tpye;
    }

    public void setTpye(int tpye) {
        this.tpye = tpye;
    }
}
