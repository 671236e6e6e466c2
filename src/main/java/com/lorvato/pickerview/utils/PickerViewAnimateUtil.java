/*
 * Maps a popup's gravity and an enter-or-exit flag to a slide animation resource; only bottom
 * gravity has one.
 */
package com.lorvato.pickerview.utils;

import android.view.Gravity;

import com.lorvato.pickerview.R;

/**
 * PickerView动画设置的静态工具
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 获取弹出选择器的动画(弹入/退出动画)
     *
     * @param gravity       方向（底部）
     * @param isInAnimate   进入/退出
     * @return Animation resource
     */
    public static int getAnimationResource(int gravity, boolean isInAnimate) {

        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimate ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                // Any other gravity returns INVALID (-1), meaning no animation exists for it.
                return INVALID;
        }
    }
}
