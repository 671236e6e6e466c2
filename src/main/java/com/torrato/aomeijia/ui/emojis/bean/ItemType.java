package com.torrato.aomeijia.ui.emojis.bean;

/**
 * One row of a three-across list: the items in its left, middle and right cells (null when a
 * cell is empty).
 */
public class ItemType {
    private Object left;
    private Object mid;
    private Object right;

    public Object getLeft() {
        return left;
    }

    public void setLeft(Object left) {
        this.left = left;
    }

    public Object getMid() {
        return mid;
    }

    public void setMid(Object mid) {
        this.mid = mid;
    }

    public Object getRight() {
        return right;
    }

    public void setRight(Object right) {
        this.right = right;
    }
}
