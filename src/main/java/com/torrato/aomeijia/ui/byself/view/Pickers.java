package com.torrato.aomeijia.ui.byself.view;

/**
 * The older editor's name of {@link com.torrato.aomeijia.ui.domyself.Pickers}.
 */
public class Pickers extends com.torrato.aomeijia.ui.domyself.Pickers {

    public Pickers(String showConetnt) {
        super(showConetnt);
    }
}
