/*
 * An activity that declares no members of its own and relies entirely on BaseActivity.
 */
package com.torrato.aomeijia.ui.login;

import foundation.base.activity.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {
}
