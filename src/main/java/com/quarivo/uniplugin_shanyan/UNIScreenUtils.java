/*
 * Lazily created singleton that reads display metrics through a context given by SetContext and
 * converts between dp and pixels for page layout. SetContext must be called before any other
 * method, because each one dereferences that context. ScreeSize reports dp by dividing pixels by
 * Density, and the pixel variants multiply back. CenterLeftMargin centers a width in whichever
 * unit is asked for. UNIShanYanSDK sets the context before UNIShanYanUIConfigure uses these
 * values.
 */
package com.quarivo.uniplugin_shanyan;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class UNIScreenUtils {
    private static UNIScreenUtils _screenUtils;
    private Context context;

    private UNIScreenUtils() {
    }

    public static UNIScreenUtils shared() {
        if (_screenUtils == null) {
            // The lock is UNIShanYanSDK.class, not this class, so any code synchronizing on that
            // class shares this monitor.
            synchronized (UNIShanYanSDK.class) {
                if (_screenUtils == null) {
                    _screenUtils = new UNIScreenUtils();
                }
            }
        }
        return _screenUtils;
    }

    public void SetContext(Context context) {
        this.context = context;
    }

    public int ScreenWidth() {
        return (int) ScreeSize().width;
    }

    public int ScreenWidth(boolean isPixel) {
        return (int) ScreeSize(isPixel).width;
    }

    public int ScreenHeight() {
        return (int) ScreeSize().height;
    }

    public int ScreenHeight(boolean isPixel) {
        return (int) ScreeSize(isPixel).height;
    }

    public int Dp2px(int dpValue) {
        // The cast truncates: 275 dp at density 2.75 gives 756.25, stored as 756 px.
        return (int) (dpValue * Density());
    }

    public UNISize ScreeSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The screen is read fresh on each call, so rotation is reflected. Example: 1080 px wide
        // at density 3.0 gives 360.0 dp.
        return new UNISize(metrics.widthPixels / Density(), metrics.heightPixels / Density());
    }

    public UNISize ScreeSize(boolean isPixel) {

        if (isPixel) {
            // Converts dp back to pixels, e.g. 360.0 dp times 3.0 gives 1080 px. Each call reads
            // the display metrics again.
            return new UNISize(ScreeSize().width * Density(), ScreeSize().height * Density());
        } else {
            return ScreeSize();
        }
    }

    public double Density() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Logs on every call, and Dp2px and ScreeSize call this repeatedly while a page is built.
        Log.d("DensityValue", String.format("density = %f -- densityDpi = %d -- scaledDensity = %f", metrics.density, metrics.densityDpi, metrics.scaledDensity));
        return metrics.density;
    }

    public int CenterLeftMargin(boolean isPixel, int viewWidth) {
        // viewWidth must use the same unit as isPixel. Example: a 1080 px screen and an 825 px
        // view give (1080 - 825) / 2 = 127. Integer division drops the half pixel.
        return (ScreenWidth(isPixel) - viewWidth) / 2;
    }

    public int NavigationBarHeight() {
        Resources resources = context.getResources();
        // Looks up the platform's own navigation bar dimension by name.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
