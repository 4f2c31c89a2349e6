/*
 * Returns the default display width in pixels; the context must be an Activity.
 */
package com.dalvotix.otaku.util;

import android.app.Activity;
import android.content.Context;

public class ScreenUtil {
	public static int getScreenWidth(Context context) {
		return ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
	}
}
