package com.torrato.aomeijia.ui.recommended.base.listener;

import com.torrato.aomeijia.ui.recommended.HomeFragment;

/**
 * 此接口主要定义与Activity相关的action
 * 这是为了实现fragment back back back
 *
 */
public interface BackHandledInterface {
    /**
     * 设置选中的Fragment
     * @param backHandedFragment
     */
    public abstract void setSelectedFragment(HomeFragment backHandedFragment);

}
