/*
 * Stand-in for the chart library's ColorTemplate, which no registry here serves: only the five
 * palettes that Colors reads, five distinct opaque colours each, chosen for this project.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {0xFFB5EAD7, 0xFFFFDAC1, 0xFFE2F0CB, 0xFFC7CEEA, 0xFFFFB7B2};
    public static final int[] JOYFUL_COLORS = {0xFFFF6F61, 0xFFFFC13B, 0xFF6BCB77, 0xFF4D96FF, 0xFFC77DFF};
    public static final int[] COLORFUL_COLORS = {0xFFD7263D, 0xFFF46036, 0xFF2E294E, 0xFF1B998B, 0xFFC5D86D};
    public static final int[] LIBERTY_COLORS = {0xFF2A9D8F, 0xFF264653, 0xFFE9C46A, 0xFFF4A261, 0xFFE76F51};
    public static final int[] PASTEL_COLORS = {0xFFAEC6CF, 0xFFFDFD96, 0xFFCBAACB, 0xFF77DD77, 0xFFFFB347};
}
