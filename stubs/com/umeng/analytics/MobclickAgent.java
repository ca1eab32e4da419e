// Stand-in for Umeng analytics, which can't be had here: every call records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void enableEncrypt(boolean enable) {
    }

    public static void setCheckDevice(boolean check) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
