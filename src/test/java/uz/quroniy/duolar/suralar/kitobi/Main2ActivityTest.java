/*
 * Drives the reading screen under Robolectric: reading() builds it with a content extra,
 * navigation is read from the shadow's queue of started intents, and assertLook() compares text
 * size, text colour and page colour against expected values, with the helpers shared with
 * Main3ActivityTest.
 */
package uz.quroniy.duolar.suralar.kitobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * Only builds the controller; setup() runs the whole lifecycle up to a visible screen, while
     * create() stops after onCreate().
     */
    static ActivityController<Main2Activity> reading(String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class);
        return Robolectric.buildActivity(Main2Activity.class, intent.putExtra("content", content));
    }

    static String startedClass(Activity from) {
        // Each call takes the next intent off the queue, so a second call sees only later starts;
        // null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void assertBackTo(Activity from, Class<?> to) {
        // The screen below is brought back and the ones above it closed, so the stack doesn't grow.
        int up = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        // Masking with both flags checks that each one is set while allowing any others.
        assertEquals(up, next.getFlags() & up);
    }

    static void assertLook(Activity screen, int textId, int pageId, float size, String text,
            String page) {
        TextView content = screen.findViewById(textId);
        // getTextSize() is in pixels; at Robolectric's default density of 1 the sp and px values
        // match, so 17 means 17.
        assertEquals(size, content.getTextSize(), 0.01);
        assertEquals(Color.parseColor(text), content.getCurrentTextColor());
        ColorDrawable back = (ColorDrawable) screen.findViewById(pageId).getBackground();
        assertEquals(Color.parseColor(page), back.getColor());
    }

    @Test
    public void showsTextWithDefaultLook() {
        Main2Activity screen = reading("2").setup().get();
        TextView content = screen.findViewById(R.id.content);
        assertTrue(content.getText().toString().startsWith("Ikkinchi matn."));
        assertTrue(content.getGlobalVisibleRect(new Rect()));
        assertLook(screen, R.id.content, R.id.backExample, 17, "#333333", "#EEEEEE");
    }

    @Test
    public void storedValuesWinOverExtraAndDefaults() {
        // Stored before the screen is built, so they are in place when it first reads them; text 3
        // must win over the extra 1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("contentPrefs", "3").putFloat("textsize", 24)
                .putInt("textcolor", Color.RED).putInt("backcolor", Color.BLUE).commit();
        Main2Activity screen = reading("1").setup().get();
        String text = ((TextView) screen.findViewById(R.id.content)).getText().toString();
        assertTrue(text.startsWith("Uchinchi matn."));
        assertLook(screen, R.id.content, R.id.backExample, 24, "red", "blue");
    }

    @Test
    public void contentWithoutAssetShowsEmptyBody() {
        Main2Activity screen = reading("9").setup().get();
        // A number with no matching text leaves the body empty rather than failing to start.
        assertEquals("", ((TextView) screen.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void menuAndBackShowTheAdThenOpenMenu() {
        Main2Activity screen = reading("1").setup().get();
        screen.findViewById(R.id.btnMenu).performClick();
        assertBackTo(screen, MainActivity.class);
        // assertBackTo() took the first intent off the queue, so this one checks only what the
        // back press started.
        screen.onBackPressed();
        assertBackTo(screen, MainActivity.class);
    }

    @Test
    public void menuWithNoAdReadyOpensMenuStraight() {
        // Only create() runs here, so, as the test's name has it, no ad is ready and the click
        // opens the menu directly.
        Main2Activity screen = reading("1").create().get();
        screen.findViewById(R.id.btnMenu).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(screen));
    }

    @Test
    public void adButtonStaysAndNextCloseNavigatesAgain() {
        Main2Activity screen = reading("1").setup().get();
        screen.findViewById(R.id.btnAds).performClick();
        // The ad button starts nothing by itself; the back press after it must still open the
        // menu.
        assertNull(startedClass(screen));
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedClass(screen));
    }

    @Test
    public void settingsAndLibraryButtonsOpenTheirScreens() {
        Main2Activity screen = reading("1").setup().get();
        screen.findViewById(R.id.btnSettings).performClick();
        assertEquals(Main3Activity.class.getName(), startedClass(screen));
        // The settings intent was taken off the queue above, so the next one is the store link.
        screen.findViewById(R.id.btnLib).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                store.getDataString());
    }

    @Test
    public void restartAppliesValuesStoredInSettings() {
        ActivityController<Main2Activity> reading = reading("1").setup();
        Main3Activity settings = Robolectric.buildActivity(Main3Activity.class).setup().get();
        // The sixth size button stores 15 + 3 × 5 = 30, and night stores #EEEEEE text on #333333.
        settings.findViewById(R.id.btnTextSize6).performClick();
        settings.findViewById(R.id.btnNight).performClick();

        // Both activities share the application's default preferences, so taking the reading
        // screen through stop and restart must pick up the new values.
        reading.pause().stop().restart().start().resume();

        assertLook(reading.get(), R.id.content, R.id.backExample, 30, "#EEEEEE", "#333333");
    }
}
