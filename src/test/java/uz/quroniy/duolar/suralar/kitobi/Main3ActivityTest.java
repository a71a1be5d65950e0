/*
 * Checks the settings screen: each size and day/night button must both preview its choice on the
 * sample text and store it in the default preferences, and leaving must bring the reading screen
 * back; the helpers come from Main2ActivityTest.
 */
package uz.quroniy.duolar.suralar.kitobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static uz.quroniy.duolar.suralar.kitobi.Main2ActivityTest.assertBackTo;
import static uz.quroniy.duolar.suralar.kitobi.Main2ActivityTest.assertLook;
import static uz.quroniy.duolar.suralar.kitobi.Main2ActivityTest.startedClass;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {
    @Test
    public void sizeButtonsPreviewAndStoreTheirSize() {
        Main3Activity settings = Robolectric.buildActivity(Main3Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        int[] ids = {R.id.btnTextSize1, R.id.btnTextSize2, R.id.btnTextSize3, R.id.btnTextSize4,
                R.id.btnTextSize5, R.id.btnTextSize6};
        for (int i = 0; i < ids.length; i++) {
            settings.findViewById(ids[i]).performClick();
            // Buttons step by 3 from 15, so button 1 gives 15 and button 6 gives 15 + 3 × 5 = 30.
            float size = 15 + 3 * i;
            assertEquals(size, ((TextView) settings.findViewById(R.id.txtSizeExample))
                    .getTextSize(), 0.01);
            // The default of 0 makes a missing key fail; each click must overwrite the stored
            // size.
            assertEquals(size, prefs.getFloat("textsize", 0), 0.01);
        }
    }

    @Test
    public void dayAndNightPreviewAndStoreBothColours() {
        Main3Activity settings = Robolectric.buildActivity(Main3Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        settings.findViewById(R.id.btnNight).performClick();
        assertLook(settings, R.id.txtSizeExample, R.id.backgroundExample, 17, "#EEEEEE",
                "#333333");
        // Stored colours are opaque ARGB ints, equal to what Color.parseColor() gives for the hex
        // strings above.
        assertEquals(0xFFEEEEEE, prefs.getInt("textcolor", 0));
        assertEquals(0xFF333333, prefs.getInt("backcolor", 0));
        settings.findViewById(R.id.btnDay).performClick();
        assertLook(settings, R.id.txtSizeExample, R.id.backgroundExample, 17, "#333333",
                "#EEEEEE");
        assertEquals(0xFF333333, prefs.getInt("textcolor", 0));
        assertEquals(0xFFEEEEEE, prefs.getInt("backcolor", 0));
    }

    @Test
    public void backAndBackButtonOpenReadingAdButtonsStay() {
        Main3Activity settings = Robolectric.buildActivity(Main3Activity.class).setup().get();
        settings.findViewById(R.id.btnAds2).performClick();
        settings.findViewById(R.id.btnAds3).performClick();
        // Neither ad button may start a screen; null means the queue is still empty after both
        // clicks.
        assertNull(startedClass(settings));
        settings.findViewById(R.id.btnBack3).performClick();
        assertBackTo(settings, Main2Activity.class);
        // The back button's intent was already taken off the queue, so this checks the system back
        // key on its own.
        settings.onBackPressed();
        assertBackTo(settings, Main2Activity.class);
    }

    @Test
    public void wayBackFromSettingsShowsTheChosenText() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) menu.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Main3Activity settings = Robolectric.buildActivity(Main3Activity.class).setup().get();
        settings.onBackPressed();

        // Built from the intent that settings' back press started, which carries no content extra,
        // so text 2 must come from the stored value.
        Main2Activity reading = Robolectric.buildActivity(Main2Activity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();

        String text = ((TextView) reading.findViewById(R.id.content)).getText().toString();
        assertTrue(text.startsWith("Ikkinchi matn."));
    }
}
