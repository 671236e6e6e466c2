/*
 * Shows a centered long-duration toast from any thread. Each call starts a short thread that only
 * posts the work to a main-looper Handler. The posted code cancels any toast still showing, then
 * replaces the shared reference with the new one, so only the latest message stays visible.
 */
package com.torrato.aomeijia.foundation.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.torrato.aomeijia.system.AppContext;

public class ToastUtil {

	/**
	 * Bound to the main looper, so Toast creation and show run on the UI thread whatever thread
	 * called showToast.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Holds the latest toast so the next call can cancel it; it is null until the first toast is
	 * shown.
	 */
	private static Toast toast = null;

	private static Object synObj = new Object();

	
	/**
	 * Null or empty text returns at once without starting a thread.
	 */
	public static void showToast(final String msg) {
		if (!TextUtils.isEmpty(msg)) {
			new Thread(new Runnable() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							synchronized (synObj) {
								if (toast != null) {
									toast.cancel();
								}
								toast = Toast
										.makeText(AppContext.getInstance(), msg, Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
					});
				}
			}).start();
		}

	}

	/**
	 * msg is a string resource id; an unknown id makes getString throw Resources.NotFoundException
	 * inside the posted runnable.
	 */
	public static void showToast(final int msg) {
		new Thread(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						synchronized (synObj) {
							if (toast != null) {
								toast.cancel();
							}
							toast = Toast.makeText(AppContext.getInstance(), AppContext.getInstance()
									.getResources().getString(msg),
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
				});
			}
		}).start();

	}
}
