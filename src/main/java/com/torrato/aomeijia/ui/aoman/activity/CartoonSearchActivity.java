/*
 * Declares an empty activity that adds nothing to BaseActivity.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import foundation.base.activity.BaseActivity;

public class CartoonSearchActivity extends BaseActivity {
}
