/*
 * Enum of two info sources, LOCAL and NET, each with a numeric code returned as a string; for
 * example, NET.getCode() gives "1".
 */
package com.torrato.aomeijia.enums;

import foundation.enums.EnumsBaseType;

public enum InfoType {

    LOCAL(0), NET(1);
    private int code;

    InfoType(int eid) {
        code = eid;
        // Resets the shared counter to code+1, so a constant built with the no-argument
        // constructor would take the next number.
        EnumsBaseType._basecode = code + 1;
    }

    InfoType() {
        this.code = EnumsBaseType._basecode++;
    }

    public String getCode() {
        return String.valueOf(code);
    }
}
