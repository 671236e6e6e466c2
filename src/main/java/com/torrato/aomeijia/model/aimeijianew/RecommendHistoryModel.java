/*
 * Records one period of a recommendation entry, linked by rec_id, with its added and end times.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class RecommendHistoryModel extends BaseModel {
    public int history_id = 0;//主键编号
    public int rec_id = 0;//推荐管理编号
    public int addtime = 0;//添加时间
    public int endtime = 0;//结束时间
}
