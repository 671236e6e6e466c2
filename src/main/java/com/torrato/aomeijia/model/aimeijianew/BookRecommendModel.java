/*
 * Holds one recommended category from book_list_recomend: its id, its name and the books listed
 * under it.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

import java.util.ArrayList;

public class BookRecommendModel extends BaseModel {
    public ArrayList<BookModel> book_list;
    public int bc_id;
    public String bc_name;
}
