package com.torrato.aomeijia.model.aimeijianew;

/**
 * A banner ad of the home, country and DIY pages: the shop-era ad plus what it opens
 * (adv_originaltype, adv_originalid) and, for book pages, the recommended page it points at.
 */
public class AdvModel extends com.torrato.aomeijia.model.AdvModel {
    public int adv_originalid;
    public int adv_originaltype;
    public RecommendModel sns_trace_detail;
}
