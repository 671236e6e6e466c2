package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class RecommendModel extends BaseModel {
    public int rec_id = 0;//编号
    public String rec_image = "";//推荐图片
    public String rec_image_desc = "";//推荐图片描述
    public int sort = 0;//排序
    public int rec_image_type = 0;//推荐展示图片分类
    public int rec_state = 0;//状态
    public int addtime = 0;//添加时间

    /**
     * The start and end times are strings here, unlike the int times in the other models. They
     * have no default, so they stay null when unset.
     */
    public String start_time;//开始时间
    public String end_time;//结束时间
    public int book_id;//书编号
    public int book_image_id;//图片内容编号
    public int cartoon_id;//漫画编号
    public int book_image_page;//第几页
}
