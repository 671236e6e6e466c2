/*
 * Declares no fields or methods; it carries only what BaseModel provides.
 */
package com.torrato.aomeijia.model;

public class PbiMemberModel extends BaseModel {

}
