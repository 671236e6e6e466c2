/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.torrato.aomeijia;

//生成类
public final class Manifest {
    public static final class permission {
        public static final java.lang.String aomeijia = "getui.permission.GetuiService.com.torrato.aomeijia";
    }
}
