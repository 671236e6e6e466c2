package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.torrato.aomeijia.AppContancts;

import foundation.base.activity.SimpleWebviewActivity;

/**
 * The sign-in rules, a page of the help site like the member rules.
 */
public class SignedRuleActivity extends SimpleWebviewActivity {

    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, SignedRuleActivity.class);
        intent.putExtra(EXTRA_URL, AppContancts.getAbsoluteHtmlUrl("signed_rule"));
        intent.putExtra(EXTRA_TITLE, "签到规则");
        context.startActivity(intent);
    }
}
