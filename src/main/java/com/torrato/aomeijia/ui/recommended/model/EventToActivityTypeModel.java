package com.torrato.aomeijia.ui.recommended.model;

/**
 * EventBus event that asks the main screen to switch by type, e.g. 3 for the cartoon page.
 */
public class EventToActivityTypeModel {

    private int type;

    public EventToActivityTypeModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
