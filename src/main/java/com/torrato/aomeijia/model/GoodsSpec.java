/*
 * Spec group for a goods item: names, attribute values and nested SpecValueModel entries, all
 * filled from JSON.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class GoodsSpec extends BaseModel {
    public int spec_id;

    public String spec_name;

    public String attr_name;

    public String spec_value_name;

    public ArrayList<SpecValueModel> spec_values;

    public String attr_value;

    public int goods_price_salenum;

}
