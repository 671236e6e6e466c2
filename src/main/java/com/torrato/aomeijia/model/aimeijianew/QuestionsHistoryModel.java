/*
 * Holds one quiz answering record: the record and question ids plus start and end times as ints.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class QuestionsHistoryModel extends BaseModel {
    /**
     * 历史记录id
     */
    public int  history_id=0;
    /**
     * 题目id
     */
    public int  question_id=0;
    /**
     * 答题时候
     */
    public int  addtime=0;
    /**
     * 解题时候
     */
    public int  endtime=0;
}
