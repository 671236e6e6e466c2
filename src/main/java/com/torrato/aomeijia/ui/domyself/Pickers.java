package com.torrato.aomeijia.ui.domyself;

/**
 * One entry of a PickerScrollView: the text it shows.
 */
public class Pickers {
    public String showConetnt;

    public Pickers(String showConetnt) {
        this.showConetnt = showConetnt;
    }
}
