/*
 * Holds the image and text shown after a right answer and the image shown after a wrong one, keyed
 * by prompt_id.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class QuestionsPromptModel extends BaseModel {
    public int prompt_id = 0;
    public String question_right_image = "";//问题正确提示图片
    public String question_right_text = "";//问题正确提示文字
    public String question_wrong_image = "";//问题错误提示图片
}
