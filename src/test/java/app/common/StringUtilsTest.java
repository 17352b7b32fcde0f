package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The label rule that employee and venue tiles show in place of a missing photo, and the ignore-case search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilsTest {

    @Test
    public void labelIsInitialsOfUpToFourWordsOrTheStartOfOneWord() {
        assertEquals("CCZ", StringUtils.createLabel("Coca  Cola Zero"));
        assertEquals("abcd", StringUtils.createLabel("a b c d e"));
        assertEquals("Pizz", StringUtils.createLabel("Pizza"));
        assertEquals("", StringUtils.createLabel(null));
    }

    @Test
    public void containsIgnoreCaseFindsAnywhereAndRejectsNull() {
        assertTrue(StringUtils.containsIgnoreCase("Broken PIPE error", "broken pipe"));
        assertTrue(StringUtils.containsIgnoreCase("x", ""));
        assertFalse(StringUtils.containsIgnoreCase("pipe", "broken pipe"));
        assertFalse(StringUtils.containsIgnoreCase(null, "a"));
    }
}
