package com.mellanix.bharatSarkariyojana;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Follows a category into Rice_Activity. The tests check the intent and preferences that a
 * DispMenu tap leaves, that the two tabs swap vegFragment and nonVegFragment in the container,
 * that the info menu item shows the category description in a popup until it is closed, and which
 * detail screen a scheme tap opens from each tab, with its content.
 */
@RunWith(RobolectricTestRunner.class)
public class RiceActivityTest {

    @Test
    public void categoryOpensRiceActivityWhoseTabsSwapFragments() {
        Intent intent = Journey.tapCategory(4);
        assertEquals(Rice_Activity.class.getName(), intent.getComponent().getClassName());
        // itempos is the tapped list position, 4, while the saved index below is one more.
        assertEquals(4, intent.getIntExtra("itempos", -1));
        assertEquals("महिला एवं बाल योजनाएँ", intent.getStringExtra("itemvalue"));

        Rice_Activity rice = Robolectric.buildActivity(Rice_Activity.class, intent).setup().get();
        // 5 is position 4 plus 1, the type whose three rows the first tab lists.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(rice).getInt("index", 0));
        assertEquals("img", rice.getSharedPreferences("ImageLetter", 0).getString("Letter", null));
        // Idles the looper so the first tab's fragment transaction is committed before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.ListFragment first = (android.app.ListFragment) rice.getFragmentManager().findFragmentById(R.id.container);
        assertSame(rice.vegFragment, first);
        assertEquals(3, first.getListAdapter().getCount());
        assertEquals("बेटी बचाओ बेटी पढ़ाओ", first.getListAdapter().getItem(0));

        rice.getActionBar().selectTab(rice.getActionBar().getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rice.nonVegFragment, rice.getFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void infoIconShowsCategoryDescriptionUntilClosed() {
        Rice_Activity rice = Journey.openCategory(2);
        Menu menu = shadowOf(rice).getOptionsMenu();
        // The info action is the first item of the options menu.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);

        assertTrue(rice.popupWindow.isShowing());
        TextView text = rice.popupWindow.getContentView().findViewById(R.id.poptxt);
        assertEquals("इलाज, टीकाकरण और मातृ स्वास्थ्य की योजनाएँ।", text.getText().toString());
        // The popup's own close button dismisses it.
        rice.popupWindow.getContentView().findViewById(R.id.btnclose).performClick();
        assertFalse(rice.popupWindow.isShowing());
    }

    @Test
    public void schemeFromFirstTabOpensFortDetailAtIt() {
        Intent intent = Journey.tapScheme(0, 0, 1);
        assertEquals(FortDetail.class.getName(), intent.getComponent().getClassName());
        // position carries the category position, 0, while the pager opens at the tapped row, 1.
        assertEquals(0, intent.getIntExtra("position", -1));

        FortDetail detail = Robolectric.buildActivity(FortDetail.class, intent).setup().get();
        assertEquals(3, detail.viewPager.getAdapter().getCount());
        assertEquals(1, detail.viewPager.getCurrentItem());
        boolean shown = false;
        // The page is found by its title among the pager's children, because a child's index need
        // not match its page.
        for (int i = 0; i < detail.viewPager.getChildCount(); i++) {
            TextView title = detail.viewPager.getChildAt(i).findViewById(R.id.titleitem);
            if (title.getText().toString().equals("प्रधानमंत्री फसल बीमा योजना")) {
                shown = true;
                TextView description = detail.viewPager.getChildAt(i).findViewById(R.id.txtkruti);
                assertEquals("प्राकृतिक आपदा से फसल नुकसान पर बीमा सुरक्षा।", description.getText().toString());
                assertNotNull(((ImageView) detail.viewPager.getChildAt(i).findViewById(R.id.stryimage)).getDrawable());
            }
        }
        assertTrue(shown);
    }

    @Test
    public void schemeFromSecondTabOpensRecipeDetails() {
        Intent intent = Journey.tapScheme(6, 1, 2);
        assertEquals(Recipe_Details.class.getName(), intent.getComponent().getClassName());

        Recipe_Details detail = Robolectric.buildActivity(Recipe_Details.class, intent).setup().get();
        // Recipe_Details shows the tapped row's name and description and also uses the name as the
        // action bar title.
        assertEquals("प्रधानमंत्री जीवन ज्योति बीमा योजना", detail.txtsahitya.getText().toString());
        assertEquals("₹436 सालाना में ₹2 लाख का जीवन बीमा।", detail.txtkruti.getText().toString());
        assertEquals("प्रधानमंत्री जीवन ज्योति बीमा योजना", detail.getActionBar().getTitle().toString());
        assertNotNull(detail.img.getDrawable());
    }
}
