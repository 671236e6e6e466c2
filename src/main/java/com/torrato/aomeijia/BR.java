/*
 * Fixed integer ids, one per data-binding property name, numbered upward from 0.
 */
package com.torrato.aomeijia;

//dataBinding使用实体类，生成类
public class BR {
  public static final int _all = 0;

  public static final int BookRecommendModel = 1;

  public static final int bookModel = 2;

  public static final int isShow = 3;

  public static final int isShowDesc = 4;

  public static final int model = 5;

  public static final int on = 6;
}
