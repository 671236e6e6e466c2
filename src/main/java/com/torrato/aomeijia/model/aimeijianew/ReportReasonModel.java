/*
 * Holds one report reason: its id and its description text.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class ReportReasonModel extends BaseModel {
    public int report_reason_id = 0;//编号
    public String report_reason_content = "";//举报原因描述
}
