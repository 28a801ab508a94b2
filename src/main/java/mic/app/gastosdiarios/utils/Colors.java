/*
 * Builds the list of chart colors for a numbered palette, resolving colors from MPAndroidChart
 * ColorTemplate arrays or from app color resources, then appends a fixed tail of extra ARGB colors
 * used by every palette.
 */
package mic.app.gastosdiarios.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import mic.app.gastosdiarios.R;

public class Colors {
    private final Context context;

    public Colors(Context context) {
        this.context = context;
    }

    /**
     * Resolves a color resource id to an ARGB int through the context's resources.
     */
    private int getColor(int R_Color) {
        return context.getResources().getColor(R_Color);
    }

    /**
     * Palettes 1 to 6 each add their own colors first; any other number adds nothing there and
     * returns only the shared tail of 24 colors.
     */
    public ArrayList<Integer> getListColors(int palette) {
        ArrayList<Integer> colors = new ArrayList<>();

        // Palettes 1, 2 and 3 contain the same five ColorTemplate arrays, differing only in order,
        // so the first colors drawn differ.
        if (palette == 1) {
            for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
            for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
            for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
        }

        if (palette == 2) {
            for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
            for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
            for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
        }

        if (palette == 3) {
            for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
            for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
            for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

        }

        // Palette 4 takes the 18 deco resources in numeric order.
        if (palette == 4) {
            colors.add(getColor(R.color.deco_01));
            colors.add(getColor(R.color.deco_02));
            colors.add(getColor(R.color.deco_03));
            colors.add(getColor(R.color.deco_04));
            colors.add(getColor(R.color.deco_05));
            colors.add(getColor(R.color.deco_06));
            colors.add(getColor(R.color.deco_07));
            colors.add(getColor(R.color.deco_08));
            colors.add(getColor(R.color.deco_09));
            colors.add(getColor(R.color.deco_10));
            colors.add(getColor(R.color.deco_11));
            colors.add(getColor(R.color.deco_12));
            colors.add(getColor(R.color.deco_13));
            colors.add(getColor(R.color.deco_14));
            colors.add(getColor(R.color.deco_15));
            colors.add(getColor(R.color.deco_16));
            colors.add(getColor(R.color.deco_17));
            colors.add(getColor(R.color.deco_18));
        }

        // Palette 5 takes the 15 cute resources in numeric order.
        if (palette == 5) {
            colors.add(getColor(R.color.cute_01));
            colors.add(getColor(R.color.cute_02));
            colors.add(getColor(R.color.cute_03));
            colors.add(getColor(R.color.cute_04));
            colors.add(getColor(R.color.cute_05));
            colors.add(getColor(R.color.cute_06));
            colors.add(getColor(R.color.cute_07));
            colors.add(getColor(R.color.cute_08));
            colors.add(getColor(R.color.cute_09));
            colors.add(getColor(R.color.cute_10));
            colors.add(getColor(R.color.cute_11));
            colors.add(getColor(R.color.cute_12));
            colors.add(getColor(R.color.cute_13));
            colors.add(getColor(R.color.cute_14));
            colors.add(getColor(R.color.cute_15));

        }

        // Palette 6 takes the 15 greytone resources in numeric order.
        if (palette == 6) {
            colors.add(getColor(R.color.greytone_01));
            colors.add(getColor(R.color.greytone_02));
            colors.add(getColor(R.color.greytone_03));
            colors.add(getColor(R.color.greytone_04));
            colors.add(getColor(R.color.greytone_05));
            colors.add(getColor(R.color.greytone_06));
            colors.add(getColor(R.color.greytone_07));
            colors.add(getColor(R.color.greytone_08));
            colors.add(getColor(R.color.greytone_09));
            colors.add(getColor(R.color.greytone_10));
            colors.add(getColor(R.color.greytone_11));
            colors.add(getColor(R.color.greytone_12));
            colors.add(getColor(R.color.greytone_13));
            colors.add(getColor(R.color.greytone_14));
            colors.add(getColor(R.color.greytone_15));
        }

        // Appended for every palette, so charts with more entries than the palette's own colors
        // keep receiving listed colors; all are fully opaque.
        colors.add(Color.argb(255, 255, 0, 0));
        colors.add(Color.argb(255, 168, 13, 13));
        colors.add(Color.argb(255, 173, 55, 16));
        colors.add(Color.argb(255, 201, 80, 0));
        colors.add(Color.argb(255, 255, 102, 0));
        colors.add(Color.argb(255, 219, 151, 48));
        colors.add(Color.argb(255, 247, 247, 81));
        colors.add(Color.argb(255, 222, 222, 100));
        colors.add(Color.argb(255, 247, 247, 183));
        colors.add(Color.argb(255, 238, 252, 237));
        colors.add(Color.argb(255, 144, 130, 120));

        colors.add(Color.argb(255, 122, 64, 118));
        colors.add(Color.argb(255, 95, 58, 116));
        colors.add(Color.argb(255, 28, 68, 97));
        colors.add(Color.argb(255, 19, 96, 138));
        colors.add(Color.argb(255, 0, 125, 182));
        colors.add(Color.argb(255, 0, 147, 221));
        colors.add(Color.argb(255, 118, 175, 201));
        colors.add(Color.argb(255, 159, 200, 218));
        colors.add(Color.argb(255, 115, 190, 142));
        colors.add(Color.argb(255, 74, 168, 94));
        colors.add(Color.argb(255, 0, 125, 65));
        colors.add(Color.argb(255, 6, 101, 58));
        colors.add(Color.argb(255, 255, 153, 255));

        return colors;
    }

}
