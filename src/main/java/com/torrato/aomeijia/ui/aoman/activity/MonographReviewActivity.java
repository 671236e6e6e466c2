/*
 * An activity with no members beyond what BaseActivity supplies.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import foundation.base.activity.BaseActivity;

public class MonographReviewActivity extends BaseActivity {
}
