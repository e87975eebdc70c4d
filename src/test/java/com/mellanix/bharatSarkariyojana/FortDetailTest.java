package com.mellanix.bharatSarkariyojana;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives FortDetail, opened from the first tab, through Journey. The tests check that the
 * favourite box writes and removes the scheme under its key in the Favourite, Images and Kruti
 * preferences, and that it follows the current page. They also cover the edge pages for the
 * previous and next buttons, the plain-text share, and the banner, which is present only while
 * nothing is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class FortDetailTest {

    /**
     * Tab 0 is the one whose taps start FortDetail; the scheme argument becomes the page the pager
     * opens at.
     */
    static FortDetail open(int category, int scheme) {
        return Robolectric.buildActivity(FortDetail.class, Journey.tapScheme(category, 0, scheme)).setup().get();
    }

    @Test
    public void favouriteFollowsThePages() {
        FortDetail detail = open(0, 0);
        SharedPreferences favourites = detail.getSharedPreferences("Favourite", 0);

        detail.favouriteCheckBox.performClick();
        assertEquals("प्रधानमंत्री किसान सम्मान निधि", favourites.getString("100", null));
        assertEquals("img1", detail.getSharedPreferences("Images", 0).getString("100", null));
        assertTrue(detail.favouriteCheckBox.isChecked());
        detail.favouriteCheckBox.performClick();
        assertFalse(favourites.contains("100"));
        assertFalse(detail.favouriteCheckBox.isChecked());

        // A page that was never saved starts unchecked, even right after another page was toggled.
        detail.viewPager.setCurrentItem(1);
        assertFalse(detail.favouriteCheckBox.isChecked());
        detail.favouriteCheckBox.performClick();
        assertEquals("प्रधानमंत्री फसल बीमा योजना", favourites.getString("101", null));
        assertEquals("प्राकृतिक आपदा से फसल नुकसान पर बीमा सुरक्षा।",
                detail.getSharedPreferences("Kruti", 0).getString("101", null));
        // Moving to the current page again, or away and back, leaves the box showing that page's
        // saved state.
        detail.viewPager.setCurrentItem(1);
        assertTrue(detail.favouriteCheckBox.isChecked());
        detail.viewPager.setCurrentItem(2);
        assertFalse(detail.favouriteCheckBox.isChecked());
        detail.viewPager.setCurrentItem(1);
        assertTrue(detail.favouriteCheckBox.isChecked());
        detail.favouriteCheckBox.performClick();
        assertFalse(favourites.contains("101"));
    }

    @Test
    public void previousAndNextStayWithinThePages() {
        FortDetail detail = open(2, 0);
        // Previous on page 0 and next on the last of the three pages leave the pager where it is.
        detail.previousButton.performClick();
        assertEquals(0, detail.viewPager.getCurrentItem());
        detail.nextButton.performClick();
        detail.nextButton.performClick();
        assertEquals(2, detail.viewPager.getCurrentItem());
        detail.nextButton.performClick();
        assertEquals(2, detail.viewPager.getCurrentItem());
        detail.previousButton.performClick();
        assertEquals(1, detail.viewPager.getCurrentItem());
    }

    @Test
    public void shareSendsPlainText() {
        FortDetail detail = open(1, 2);
        detail.shareButton.performClick();
        // getNextStartedActivity returns the share intent without starting anything.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerShowsOnlyWhileUnbought() {
        Intent intent = Journey.tapScheme(3, 0, 0);
        LinearLayout banner = Robolectric.buildActivity(FortDetail.class, intent).setup().get().adContainer;
        assertEquals(1, banner.getChildCount());
        assertNotNull(banner.getChildAt(0).getBackground());

        // The mark lands on the static manager made by Journey's DispMenu; no DispMenu is created
        // before the second screen, so the mark is still there.
        DispMenu.billingManager.markPurchased("com.purchase.bharatsarkaryojna");
        FortDetail bought = Robolectric.buildActivity(FortDetail.class, intent).setup().get();
        assertEquals(0, ((LinearLayout) bought.findViewById(R.id.adViewContainer)).getChildCount());
    }
}
