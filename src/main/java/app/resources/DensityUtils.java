package app.resources;

import app.runtime.FragmentUtils;

/**
 * Singleton for density-based unit conversion (dp/sp) against the app's display metrics.
 */
public final class DensityUtils {

    public static final DensityUtils instance = new DensityUtils();

    /**
     * Converts a dp value into pixels using the current display density.
     *
     * @param dp the dp value to convert
     * @return the equivalent pixel value
     */
    public final int dpToPx(float dp) {
        float density = FragmentUtils.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Converts an sp value into pixels using the scaled density.
     *
     * @param sp the sp value to convert
     * @return the equivalent pixel value
     */
    public final int spToPx(float sp) {
        float scaledDensity = FragmentUtils.getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5F);
    }
}
