/*
 * Data holder for one page image of a picture book, as returned in the list from
 * BookModel.book_image_list, with its order, type and usage counters.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * 绘本图片
 */
public class BookImagesModel extends BaseModel {
    //绘本图片id
    public int book_image_id = 0;
    //绘本id
    public int book_id = 0;
    //绘本图片链接
    public String book_image = "";
    //绘本图片描述
    public String book_image_desc = "";
    //绘本图片排序
    public int sort = 0;
    //绘本图片类型 0普通 1特权
    public int book_image_type = 0;
    //分享次数
    public int book_image_share = 0;
    //下载次数
    public int book_image_download = 0;
    //收藏次数
    public int book_image_favorites = 0;
    //点赞次数
    public int book_image_likes = 0;
    //评论次数
    public int book_image_evaluations = 0;
    //浏览次数
    public int book_image_browsers = 0;

    public int delete_state = 0;

    public int cartoon_id = 0;

    /**
     * book_name and book_image_page have no initializers, so they stay null and 0 when the data
     * omits them.
     */
    public String book_name;
    public int book_image_page;
}
