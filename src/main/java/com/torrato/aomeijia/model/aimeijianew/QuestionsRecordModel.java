/*
 * Records one member's answer to a question: the chosen branch (qa_id), when it was added, and
 * whether it was right.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class QuestionsRecordModel extends BaseModel {
    public int answer_id = 0;//回答编号
    public int member_id = 0;//member_id关联会员
    public int question_id = 0;//question_id关联题目
    public int qa_id = 0;//qa_id关联题目分支
    public int addtime = 0;//添加时间
    public int is_right_key = 0;//是否回答正确
}
