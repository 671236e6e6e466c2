/*
 * Event type with no fields or methods; an instance carries no data beyond its type.
 */
package com.torrato.aomeijia.getui;

public class ReceiveMessageEvent {
}
