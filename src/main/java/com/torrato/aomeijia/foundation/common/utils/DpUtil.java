package com.torrato.aomeijia.foundation.common.utils;

/** The older name of {@link foundation.util.DpUtil}. */
public class DpUtil extends foundation.util.DpUtil {
}
