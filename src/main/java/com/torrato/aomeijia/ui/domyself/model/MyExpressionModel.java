/*
 * A response model whose only added field, listDiys, holds a list of DIY expression entries.
 */
package com.torrato.aomeijia.ui.domyself.model;

import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;

import java.util.ArrayList;

public class MyExpressionModel extends BaseModel {
    public ArrayList<ExpressionDiyModel> listDiys;
}
