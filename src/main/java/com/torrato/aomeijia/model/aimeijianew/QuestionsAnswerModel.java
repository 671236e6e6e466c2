/*
 * Holds one answer option of a quiz question, linked by question_id. is_right_key is 1 for correct
 * and 2 for wrong, and checked tracks local selection.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class QuestionsAnswerModel extends BaseModel {
    /**
     * id
     */
    public int qa_id = 0;
    /**
     * 问题id
     */
    public int question_id = 0;
    /**
     * 答案
     */
    public String question_answer = "";
    /**
     * 是否正确答案 1正确2错误
     */
    public int is_right_key = 0;
    /**
     * 添加时间
     */
    public int addtime = 0;
    public boolean checked = false;
}
