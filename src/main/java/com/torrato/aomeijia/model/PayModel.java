package com.torrato.aomeijia.model;

/**
 * A payment method (payment_code, as MemberPayModel) that also carries the signed Alipay order
 * string create_sign returns (order_info with its sign).
 */
public class PayModel extends MemberPayModel {
    public String order_info;
}
