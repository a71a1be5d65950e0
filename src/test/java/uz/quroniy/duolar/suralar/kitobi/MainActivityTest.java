/*
 * Checks that the menu lists the three titles and that choosing one stores its number and passes
 * it to the reading screen.
 */
package uz.quroniy.duolar.suralar.kitobi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsTitlesAndOpensChosenText() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Ikkinchi matn", list.getAdapter().getItem(1));

        // Row position 1 is the second title, so both the extra and contentPrefs must hold "2".
        list.performItemClick(null, 1, 1);

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("content"));
        // The null default makes the test fail if nothing was stored.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(menu)
                .getString("contentPrefs", null));
    }
}
