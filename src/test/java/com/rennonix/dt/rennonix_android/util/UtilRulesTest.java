/*
 * Checks two utility rules by fixed examples: DateUtil must round-trip a timestamp through a
 * pattern, reject text that does not fit it, and name weekdays in Chinese, while
 * RegexpUtils.isMobileNO must accept two 11-digit samples and reject near misses.
 */
package com.rennonix.dt.rennonix_android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class UtilRulesTest {

    @Test
    public void dateUtilParsesFormatsAndNamesWeekdays() throws ParseException {
        String full = "yyyy-MM-dd HH:mm:ss";
        long t = DateUtil.stringToLong("2024-03-05 08:30:15", full);
        assertEquals("2024-03-05 08:30:15", DateUtil.longToString(t, full));
        assertEquals("2024-03-05", DateUtil.longToString(t, "yyyy-MM-dd"));
        try {
            // A slash-separated date does not fit the dash pattern, so parsing must throw
            // ParseException; reaching fail means it was accepted.
            DateUtil.stringToLong("2024/03/05", "yyyy-MM-dd");
            fail("no ParseException");
        } catch (ParseException expected) {
        }
        // 5 March 2024 is a Tuesday, and the 3rd and 9th are that week's Sunday and Saturday, so
        // both ends of the week are checked.
        assertEquals("星期二", DateUtil.getWeeks("yyyy-MM-dd", "2024-03-05"));
        assertEquals("星期日", DateUtil.getWeeks("yyyy-MM-dd", "2024-03-03"));
        assertEquals("星期六", DateUtil.getWeeks("yyyy-MM-dd", "2024-03-09"));
    }

    @Test
    public void mobileNumberRule() {
        assertTrue(RegexpUtils.isMobileNO("13800000001"));
        assertTrue(RegexpUtils.isMobileNO("19912345678"));
        // Each rejected sample breaks one thing: 10 digits, 12 digits, second digit 2, first digit
        // 2, a letter at the end.
        assertFalse(RegexpUtils.isMobileNO("1380000000"));
        assertFalse(RegexpUtils.isMobileNO("138000000012"));
        assertFalse(RegexpUtils.isMobileNO("12800000001"));
        assertFalse(RegexpUtils.isMobileNO("23800000001"));
        assertFalse(RegexpUtils.isMobileNO("1380000000a"));
    }
}
