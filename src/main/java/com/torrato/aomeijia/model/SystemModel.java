/*
 * Plain data holder for a version id, version code, version number and update URL.
 */
package com.torrato.aomeijia.model;

public class SystemModel extends BaseModel {

    public int version_id;
    public String version_code;
    public long version_num;
    public String update_url;
}
