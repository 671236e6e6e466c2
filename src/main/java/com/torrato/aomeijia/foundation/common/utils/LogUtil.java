package com.torrato.aomeijia.foundation.common.utils;

/** The older name of the app's log, {@link foundation.log.LogUtils}. */
public class LogUtil extends foundation.log.LogUtils {
}
