/*
 * Finds the launcher activity through the package manager instead of naming it, runs it through
 * its whole lifecycle, then walks the window's view tree and prints every text view it reaches.
 */
package uz.quroniy.duolar.suralar.kitobi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, which Android plays on a device: starts the manifest's launcher activity with
 * a MAIN/LAUNCHER intent and prints the text that its first screen shows, one a line. Surefire's
 * default run leaves it out; run it with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A package with no launcher gives a null intent, so getComponent() throws; asSubclass()
        // throws if the class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order; buttons print too since they are text views, and other leaf
     * views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
