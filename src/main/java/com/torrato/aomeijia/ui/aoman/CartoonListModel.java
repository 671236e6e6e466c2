/*
 * Plain data holder: a list of CartoonModel items plus public int and String fields, with no logic
 * of its own.
 */
package com.torrato.aomeijia.ui.aoman;

import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;

import java.util.ArrayList;

public class CartoonListModel extends BaseModel {

    public ArrayList<CartoonModel> list;
    public int positon;
    public int page;
    public int curTcId;
    public int curTcTagId;
    public int curPaiXu;
    public String searchStr;
}
