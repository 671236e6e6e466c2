/*
 * Enum of four item categories whose numeric codes are returned as strings. The codes are set
 * explicitly, so MASTER gives "4" and no constant has code 3.
 */
package com.torrato.aomeijia.enums;

import foundation.enums.EnumsBaseType;

public enum ItemType {

    CHOICENESS(0), MODEL(1), PEOPLE(2), MASTER(4);
    private int code;

    ItemType(int eid) {
        code = eid;
        EnumsBaseType._basecode = code + 1;
    }

    ItemType() {
        this.code = EnumsBaseType._basecode++;
    }

    public String getCode() {
        return String.valueOf(code);
    }
}
