package com.zenbevio.unitysocial.views.modal;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Reads the size of the screen.
 */
class ScreenMetrics {
    /**
     * Returns the real size of the default display, in pixels.
     */
    static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
