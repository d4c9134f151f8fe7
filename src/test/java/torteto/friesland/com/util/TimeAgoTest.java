/*
 * Robolectric tests of TimeAgo's two Indonesian relative-time texts, fed timestamps built a given
 * number of minutes from the current clock.
 */
package torteto.friesland.com.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeAgoTest {

    /**
     * Formats with a numeric zone offset; positive minutes lie in the future, negative ones in the
     * past.
     */
    private static String minutesFromNow(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    @Test
    public void pastTimesReadInTheLargestUnit() {
        assertEquals("baru saja", TimeAgo.getTimeAgo(minutesFromNow(1)));
        assertEquals("5 menit yang lalu", TimeAgo.getTimeAgo(minutesFromNow(-5)));
        // The extra minute keeps 181 minutes clear of the 3-hour boundary while the test runs; 15
        // days below likewise read as 2 whole weeks.
        assertEquals("3 jam yang lalu", TimeAgo.getTimeAgo(minutesFromNow(-3 * 60 - 1)));
        assertEquals("sehari yang lalu", TimeAgo.getTimeAgo(minutesFromNow(-25 * 60)));
        assertEquals("2 minggu yang lalu", TimeAgo.getTimeAgo(minutesFromNow(-15 * 24 * 60)));
    }

    @Test
    public void challengeTimesCountDaysAheadAndMinutesBehind() {
        assertEquals("3 hari lagi", TimeAgo.getTranslatableRelativeTime(minutesFromNow(3 * 24 * 60 + 5)));
        assertEquals("1 minggu lagi", TimeAgo.getTranslatableRelativeTime(minutesFromNow(10 * 24 * 60)));
        assertEquals("2 hari yang lalu", TimeAgo.getTranslatableRelativeTime(minutesFromNow(-2 * 24 * 60 - 5)));
        // Sixty minutes ahead still reads one day ahead: future times count in days, while past
        // ones under a day fall to minutes or hours.
        assertEquals("1 hari lagi", TimeAgo.getTranslatableRelativeTime(minutesFromNow(60)));
        assertEquals("5 menit yang lalu", TimeAgo.getTranslatableRelativeTime(minutesFromNow(-5)));
        assertEquals("3 jam yang lalu", TimeAgo.getTranslatableRelativeTime(minutesFromNow(-3 * 60 - 1)));
        // Text that isn't a date gives an empty string.
        assertEquals("", TimeAgo.getTranslatableRelativeTime("bukan tanggal"));
    }
}
