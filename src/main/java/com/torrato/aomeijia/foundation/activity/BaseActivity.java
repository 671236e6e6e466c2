package com.torrato.aomeijia.foundation.activity;

/** The older name of the screens' base, {@link foundation.base.activity.BaseActivity}. */
public class BaseActivity extends foundation.base.activity.BaseActivity {
}
