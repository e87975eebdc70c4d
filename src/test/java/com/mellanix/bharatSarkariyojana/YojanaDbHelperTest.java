/*
 * Checks YojanaDbHelper against the unpacked bundled database. Extraction runs before each test
 * and must report success. The tests cover the lookups by id, by type and row, and by type, show
 * that the three name-list methods agree, and show that a missing row gives null or an empty list.
 */
package com.mellanix.bharatSarkariyojana;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YojanaDbHelperTest {

    YojanaDbHelper db;

    /**
     * Extracting before every test gives each test a fresh copy of the bundled database.
     */
    @Before
    public void extract() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new AssetDatabaseExtractor(context).extractDatabase());
        db = new YojanaDbHelper(context);
    }

    @Test
    public void lookupsReadTheUnpackedRows() {
        assertEquals("बैंक खाता, बीमा और पेंशन की योजनाएँ।", db.getDescriptionById(7));
        // getItemName takes a type and a 0-based row within it: type 5, row 1 is that type's
        // second scheme.
        assertEquals("सुकन्या समृद्धि योजना", db.getItemName(5, 1));
        assertEquals("मृदा स्वास्थ्य कार्ड योजना", db.getItemName(1, 2));
        assertEquals("बेटियों की सुरक्षा और शिक्षा को बढ़ावा।", db.getItemDescription(5, 0));
        assertEquals(Arrays.asList("मनरेगा", "प्रधानमंत्री कौशल विकास योजना", "प्रधानमंत्री मुद्रा योजना"),
                db.getNamesOfType(6));
        // listNamesOfType and getNamesOfTypeAlt must return the same names in the same order as
        // getNamesOfType.
        assertEquals(db.getNamesOfType(6), db.listNamesOfType(6));
        assertEquals(db.getNamesOfType(6), db.getNamesOfTypeAlt(6));
        assertEquals("60 वर्ष के बाद हर महीने पेंशन।", db.getDescriptionsOfType(7).get(1));
    }

    @Test
    public void lookupsWithoutARowGiveNullOrEmpty() {
        assertNull(db.getDescriptionById(99));
        // Type 1 has three rows, 0 to 2, so row 3 does not exist and gives null.
        assertNull(db.getItemName(1, 3));
        assertNull(db.getItemDescription(8, 0));
        // No row has type 8, so the list lookups return empty lists rather than null.
        assertTrue(db.getNamesOfType(8).isEmpty());
        assertTrue(db.getDescriptionsOfType(8).isEmpty());
    }
}
