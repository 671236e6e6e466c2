/*
 * Declares an empty class with no fields or methods.
 */
package com.torrato.aomeijia.ui.aoman;

public class RewardAmountDialog {
}
