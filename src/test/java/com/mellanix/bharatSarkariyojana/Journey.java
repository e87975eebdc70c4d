/*
 * Builds the intents a user's taps would produce. Each step creates the screens before it in
 * Robolectric and takes the intent the last tap would start, without starting it, so a test can
 * open any later screen with the preference state those taps leave behind.
 */
package com.mellanix.bharatSarkariyojana;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The user's way through the app: DispMenu, a category, then a scheme from one of the tabs.
 */
final class Journey {

    static Intent tapCategory(int category) {
        DispMenu menu = Robolectric.buildActivity(DispMenu.class).setup().get();
        // The list position and the id are both the category row; the clicked view is not needed.
        menu.getListView().performItemClick(null, category, category);
        return shadowOf(menu).getNextStartedActivity();
    }

    static Rice_Activity openCategory(int category) {
        return Robolectric.buildActivity(Rice_Activity.class, tapCategory(category)).setup().get();
    }

    /**
     * Tab 0 leads to FortDetail and tab 1 to Recipe_Details.
     */
    static Intent tapScheme(int category, int tab, int scheme) {
        Rice_Activity rice = openCategory(category);
        rice.getActionBar().selectTab(rice.getActionBar().getTabAt(tab));
        // Selecting a tab queues the fragment change on the main looper; idling runs it so the
        // container holds that tab's list.
        shadowOf(Looper.getMainLooper()).idle();
        ListFragment list = (ListFragment) rice.getFragmentManager().findFragmentById(R.id.container);
        list.getListView().performItemClick(null, scheme, scheme);
        return shadowOf(rice).getNextStartedActivity();
    }
}
