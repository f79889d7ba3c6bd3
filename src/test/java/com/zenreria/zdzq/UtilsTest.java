/*
 * Checks three helpers: ArrayUtils searches that accept nulls, the generated view bindings, and
 * RelativeDateFormat. The date test works out its expected text from the current calendar, so it
 * holds on any run date.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.databinding.ActivityFeedRecordListBinding;
import com.zenreria.zdzq.databinding.ActivityVideoListBinding;
import com.zenreria.zdzq.databinding.ItemVideoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.alarm.RelativeDateFormat;
import app.util.ArrayUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void arrayUtilsTakeNulls() {
        // A null element matches a null search value, and a null array gives false rather than
        // throwing.
        assertTrue(ArrayUtils.contains(new String[]{"a", null}, null));
        assertTrue(ArrayUtils.contains(new String[]{null, "b"}, "b"));
        assertFalse(ArrayUtils.contains(new String[]{"a"}, null));
        assertFalse(ArrayUtils.contains(null, "a"));
        assertTrue(ArrayUtils.containsInt(new int[]{3, 7}, 7));
        assertFalse(ArrayUtils.containsInt(null, 7));
    }

    @Test
    public void bindingsInflateTheirLayoutsAndNameAMissingView() {
        // MainActivity is set up only to get an inflater that carries the app's theme.
        LayoutInflater inflater = Robolectric.buildActivity(MainActivity.class).setup().get().getLayoutInflater();
        assertEquals(0, ActivityVideoListBinding.inflate(inflater).list.getChildCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attach set to true, the inflated root is added to the given parent.
        assertSame(parent, ItemVideoBinding.inflate(inflater, parent, true).cardView.getParent());
        assertEquals(0, ActivityFeedRecordListBinding.inflate(inflater).feedListView.getChildCount());
        try {
            // A bare layout has none of the binding's ids, so bind must throw. The message ends
            // with the missing view's id name, here ivCover.
            ItemVideoBinding.bind(new LinearLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith("id/ivCover"));
        }
    }

    private static String format(Calendar date) {
        return new RelativeDateFormat().format(date.getTime());
    }

    /**
     * Sets the time to hour:30 on the day that lies days back. Seconds are left as they are.
     */
    private static Calendar daysAgo(int days, int hour) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, 30);
        return date;
    }

    @Test
    public void relativeDateFormatNamesDaysRelativeToToday() {
        Calendar now = Calendar.getInstance();
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Today shows a period word plus 24-hour time: hour 12 gives 中午, 3 gives 凌晨, 19 gives 晚上.
        assertEquals("中午 12:30", format(daysAgo(0, 12)));
        assertEquals("凌晨 03:30", format(daysAgo(0, 3)));
        assertEquals("晚上 19:30", format(daysAgo(0, 19)));
        // A date in another month or year shows month and day. One day back shows 昨天 and two days
        // back 前天. A date in the same week of the month, except a Sunday, shows its weekday. Any
        // other date shows month and day.
        for (int days = 1; days <= 6; days++) {
            Calendar date = daysAgo(days, 8);
            String monthDay = (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日 早上 08:30";
            boolean sameMonth = date.get(Calendar.MONTH) == now.get(Calendar.MONTH);
            boolean sameWeek = date.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)
                    && date.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
            String expected = !sameMonth || date.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? monthDay
                    : days == 1 ? "昨天 早上 08:30"
                    : days == 2 ? "前天 早上 08:30"
                    : sameWeek ? weekdays[date.get(Calendar.DAY_OF_WEEK) - 1] + " 早上 08:30" : monthDay;
            // In another year the year goes in front, for example 2020年3月5日.
            if (date.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                expected = date.get(Calendar.YEAR) + "年" + monthDay;
            }
            assertEquals(expected, format(date));
        }
        Calendar otherMonth = daysAgo(0, 15);
        otherMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Setting the day to 1 first means adding months cannot overflow the day. Moving six
        // months always changes the month, for example March plus 6 gives September 1.
        otherMonth.add(Calendar.MONTH, now.get(Calendar.MONTH) < 6 ? 6 : -6);
        // Hour 15 falls under 下午.
        assertEquals((otherMonth.get(Calendar.MONTH) + 1) + "月1日 下午 15:30", format(otherMonth));
        Calendar otherYear = daysAgo(0, 21);
        // set(year, month, day) leaves hour 21 and minute 30 in place, so the period word is 晚上.
        otherYear.set(2020, Calendar.MARCH, 5);
        assertEquals("2020年3月5日 晚上 21:30", format(otherYear));
    }
}
