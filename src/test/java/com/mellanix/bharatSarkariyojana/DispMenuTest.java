/*
 * Checks the first start against the bundled data: the database file exists after launch, and the
 * list shows the seven category names in database order.
 */
package com.mellanix.bharatSarkariyojana;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DispMenuTest {

    @Test
    public void firstStartUnpacksDatabaseAndListsCategories() {
        // setup runs onCreate through onResume, so extraction and the list adapter are in place
        // before the checks.
        DispMenu menu = Robolectric.buildActivity(DispMenu.class).setup().get();

        assertTrue(menu.getDatabasePath("bharat_sarkari_yojana.sqlite").exists());
        ListAdapter categories = menu.getListAdapter();
        assertEquals(7, categories.getCount());
        assertEquals("कृषि योजनाएँ", categories.getItem(0));
        assertEquals("वित्तीय योजनाएँ", categories.getItem(6));
    }
}
