/*
 * Maps one row of the DroidParts "history" table: a required date string and an optional content
 * string.
 */
package com.torrato.aomeijia.bean;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

@Table(name = "history")
public class History extends Entity {

    @Column(name = "date",nullable = false) public String date;
    @Column(name = "content",nullable = true) public String content;
}
