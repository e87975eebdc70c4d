/*
 * Launches DispMenu and prints the text of every visible view on its screen, depth first from the
 * window's decor view, so the category list shown on start can be read in the test output.
 */
package com.mellanix.bharatSarkariyojana;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: Robolectric launches DispMenu and this prints what its screen lists.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() {
        DispMenu menu = Robolectric.buildActivity(DispMenu.class).setup().get();
        // Runs queued main-looper work so the list rows exist before printing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        print(menu.getWindow().getDecorView());
    }

    /**
     * An invisible view ends the walk for its whole subtree; text views with empty text are
     * skipped, but their children are still visited.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
