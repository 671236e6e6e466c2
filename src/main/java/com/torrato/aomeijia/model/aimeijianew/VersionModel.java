/*
 * Carries app version data: ID, number, code, update reason and update URL, all strings that start
 * as null.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class VersionModel extends BaseModel {

    public String version_id;
    public String version_num;
    public String version_code;
    public String update_reason;
    public String update_url;
}
