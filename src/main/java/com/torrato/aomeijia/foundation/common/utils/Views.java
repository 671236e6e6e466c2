/*
 * Static geometry helpers for views: screen bounds are read by reflection, and the center point
 * builds on those bounds.
 */
package com.torrato.aomeijia.foundation.common.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Views {
	/**
	 * Averages opposite edges with integer division, e.g. left 10 and right 21 give x 15.
	 */
	public static Point getCenter(View view) {

		Rect r = getBoundsOnScreen(view);

		Point p = new Point();
		p.x = (r.left + r.right) / 2;
		p.y = (r.top + r.bottom) / 2;
		return p;
	}

	/**
	 * Uses strict comparisons, so a point on an edge, such as x equal to left, counts as outside.
	 */
	public static boolean inThisArea(Point p, Rect r) {
		if (p.x > r.left && p.x < r.right && p.y > r.top && p.y < r.bottom) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return a rect containing the absolute position and size of the view on
	 *         the screen.
	 */
	public static Rect getBoundsOnScreen(View view) {
		Rect r = new Rect();
		Method m;
		try {
			// Any lookup or call failure prints the stack trace and returns the new Rect with all
			// coordinates zero.
			m = view.getClass().getMethod("getBoundsOnScreen", Rect.class);
			m.invoke(view, r);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return r;
	}

}
