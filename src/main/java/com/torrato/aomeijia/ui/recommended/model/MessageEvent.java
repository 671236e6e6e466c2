/*
 * Bundles an int type, an int position and a reveal flag into one event object.
 */
package com.torrato.aomeijia.ui.recommended.model;

public class MessageEvent {
    private int type;
    private int position;
    private boolean revealView;


    /**
     * Leaves type and position at 0 and revealView false.
     */
    public MessageEvent() {
    }

    public MessageEvent( int type,  int position, boolean revealView) {
        this.type=type;
        this.position = position;
        this.revealView = revealView;

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The boolean field is boxed on return and unboxed in the setter, so passing null to
     * setRevealView throws NullPointerException.
     */
    public Boolean getRevealView() {
        return revealView;
    }

    public void setRevealView(Boolean revealView) {
        this.revealView = revealView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
