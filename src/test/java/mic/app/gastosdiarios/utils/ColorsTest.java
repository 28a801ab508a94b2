/*
 * Checks the sizes and a few entries of the palettes Colors builds for three option values.
 */
package mic.app.gastosdiarios.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorsTest {

    @Test
    public void palettesEndInTheFixedColours() {
        Colors colors = new Colors(RuntimeEnvironment.getApplication());

        List<Integer> templates = colors.getListColors(2);
        // Option 2 starts from the chart templates: COLORFUL first, then PASTEL from index 5,
        // since each template shown holds five colours.
        assertEquals(49, templates.size());
        assertEquals(ColorTemplate.COLORFUL_COLORS[0], (int) templates.get(0));
        assertEquals(ColorTemplate.PASTEL_COLORS[0], (int) templates.get(5));

        List<Integer> resources = colors.getListColors(6);
        // Option 6 gives 39 colours, running from near black at index 0 to near white at 14.
        assertEquals(39, resources.size());
        assertEquals(0xFF101010, (int) resources.get(0));
        assertEquals(0xFFF0F0F0, (int) resources.get(14));

        // An option without a palette of its own still returns 24 colours, starting at red.
        List<Integer> unknown = colors.getListColors(0);
        assertEquals(24, unknown.size());
        assertEquals(Color.RED, (int) unknown.get(0));
        assertEquals(Color.argb(255, 255, 153, 255), (int) unknown.get(23));
    }
}
