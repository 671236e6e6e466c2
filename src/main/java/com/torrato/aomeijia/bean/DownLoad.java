/*
 * Maps one row of the download table through DroidParts annotations: the public annotated fields
 * are its columns, and plain get/set pairs read and write them. eid is declared not nullable, so
 * it must hold a value before the row is written; every other column may be null.
 */
package com.torrato.aomeijia.bean;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

/**
 * One offline download (download.sqlite). The inherited long id is the row key; getId()/setId() are
 * the item's own id from the server, stored in the column eid. checked and visibility are list
 * state only and are not stored.
 */
@Table(name = "download")
public class DownLoad extends Entity {

    @Column(name = "eid", nullable = false) public String eid;
    @Column(name = "title", nullable = true) public String title;
    @Column(name = "type", nullable = true) public String type;
    @Column(name = "imageurl", nullable = true) public String imageurl;
    @Column(name = "videourl", nullable = true) public String videourl;
    @Column(name = "downloadtime", nullable = true) public String downloadtime;
    /**
     * The field name and the column name differ: bookModelJson in Java, stored as bookmodeljson.
     */
    @Column(name = "bookmodeljson", nullable = true) public String bookModelJson;

    /**
     * Not annotated, so a row loaded from the table always starts with both flags false.
     */
    private boolean checked;
    private boolean visibility;

    public String getId() {
        return eid;
    }

    public void setId(String id) {
        this.eid = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getDownloadtime() {
        return downloadtime;
    }

    public void setDownloadtime(String downloadtime) {
        this.downloadtime = downloadtime;
    }

    public String getBookModelJson() {
        return bookModelJson;
    }

    public void setBookModelJson(String bookModelJson) {
        this.bookModelJson = bookModelJson;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisibility() {
        return visibility;
    }

    /**
     * Takes a Boolean and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setVisibility(Boolean visibility) {
        this.visibility = visibility;
    }
}
