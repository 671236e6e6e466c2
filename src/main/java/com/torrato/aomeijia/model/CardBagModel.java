/*
 * Data holder for a card bag's count and its images field.
 */
package com.torrato.aomeijia.model;

public class CardBagModel extends BaseModel {

    public int num;
    public String images;
}
