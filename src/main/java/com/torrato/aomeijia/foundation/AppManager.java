package com.torrato.aomeijia.foundation;

/** The older name of the screen stack, {@link app.AppManager}. */
public class AppManager extends app.AppManager {
    private AppManager() {
    }
}
