/*
 * Holds a book, a list of its page images and an int position as public fields, with no behaviour
 * of its own.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;

import java.util.ArrayList;

public class MonographModel extends BaseModel{
    public  ArrayList<BookImagesModel> bookImagesModelList ;
    public BookModel bookModel;
    public  int position;
}
