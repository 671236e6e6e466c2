package com.torrato.aomeijia.ui.aoman;

import java.io.Serializable;

/**
 * Arguments of one tag page: the book class and tag (bc_*) or the cartoon class and tag (tc_*).
 */
public class ViewPagerModel implements Serializable {
    public int bc_id;
    public int bc_tag_id;
    public int tc_id;
    public int tc_tag_id;
}
