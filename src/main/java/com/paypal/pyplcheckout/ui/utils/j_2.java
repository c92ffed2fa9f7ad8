/*
 * Fetches the calling app's recorded process exit reasons; pid 0 and limit 0 mean every process
 * and no cap on the count.
 */
package com.paypal.pyplcheckout.ui.utils;

import android.app.ActivityManager;

import java.util.List;

public final class j_2 {
    public static List d(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
