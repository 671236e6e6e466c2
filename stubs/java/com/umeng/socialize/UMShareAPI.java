// Stand-in for Umeng's UMShareAPI: no platform SDK is present, so no one can sign in through it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform activity was started, so no result belongs here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Reports at once that the platform's user info could not be had. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new Throwable("第三方登录不可用"));
    }
}
