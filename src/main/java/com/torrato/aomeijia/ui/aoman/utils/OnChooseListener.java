/*
 * Callback for handing back a chosen string, tagged by a flag saying which choice it is.
 */
package com.torrato.aomeijia.ui.aoman.utils;

public interface OnChooseListener {
    int OTHER_REWARD = 7;
    int PAY_TYPE = 8;
    void choose(String str, int flag);
}
