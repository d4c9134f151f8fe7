/*
 * Turns timestamp strings in the pattern yyyy-MM-dd'T'HH:mm:ssZ into localized relative phrases
 * built from string resources, usually a count followed directly by a unit text. getTimeAgo and
 * getTranslatableRelativeTime pick the unit from fixed day thresholds, getRelativeTime delegates
 * to the platform DateUtils, and getRelativeExpirationTime counts down to a future time. Each
 * parses with its own SimpleDateFormat. On a failure inside its try block, each prints the stack
 * trace and returns an empty string or whatever it had built so far.
 */
package torteto.friesland.com.util;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import com.friesland.torteto.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeAgo {
    /**
     * Measures elapsed time from the parsed moment to now, truncated to whole seconds, minutes,
     * hours and days, and the first matching threshold wins. Future times give negative counts and
     * so read as just now.
     */
    public static String getTimeAgo(String startTimeString)
    {
        Context context = Config.getGlobalContext();
        String time_ago = "";

        try {
            // The trailing Z requires a time zone after the seconds. A string without one fails to
            // parse, and the method returns "".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date tempDate = dateFormat.parse(startTimeString);
            Date currentDate = new Date();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(currentDate.getTime() - tempDate.getTime());
            long minutes = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - tempDate.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(currentDate.getTime() - tempDate.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(currentDate.getTime() - tempDate.getTime());

            if(seconds < 60) {
                time_ago = context.getString(R.string.time_ago_just_now);
            }
            else if(minutes < 60) {
                time_ago = minutes + context.getString(R.string.time_ago_minutes_ago);
            }
            else if(hours < 24) {
                time_ago = hours + context.getString(R.string.time_ago_hours_ago);
            }
            else if(days == 1) {
                // Reached for 24 to 47 hours, since days is truncated. From 48 hours on, the
                // plural day text is used.
                time_ago = context.getString(R.string.time_ago_a_day_ago);
            }
            else if(days < 14) {
                time_ago = days + context.getString(R.string.time_ago_days_ago);
            }
            else if(days / 7 < 4) {
                // Days 14 to 27 land here, and integer division gives 2 or 3. For example, 20 days
                // gives "2" plus the weeks text.
                time_ago = (days / 7) + context.getString(R.string.time_ago_weeks_ago);
            }
            else if(Math.floor(days / 30) <= 1){
                // days / 30 is already integer division, so floor changes nothing. Days 28 to 59
                // read as a month.
                time_ago = context.getString(R.string.time_ago_a_month_ago);
            }
            else {
                // Covers 60 days or more. For example, 75 days gives 75 / 30 = 2 months.
                time_ago = (days / 30) + context.getString(R.string.time_ago_months_ago);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return time_ago;
    }
    public static String getTranslatableRelativeTime(String startTimeString)
    {
        Context context = Config.getGlobalContext();
        String time_ago = "";

        // isEmpty is called outside the try, so a null argument throws NullPointerException to the
        // caller instead of returning "".
        if(startTimeString.isEmpty()) {
            time_ago = "";
        }
        else {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date tempDate = dateFormat.parse(startTimeString);
                Date currentDate = new Date();
                // days is measured toward the future and minutes since the past. A future time
                // less than a day ahead counts as one day; a past one reads in minutes or hours.
                long days = TimeUnit.MILLISECONDS.toDays(tempDate.getTime() - currentDate.getTime());
                long minutes = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - tempDate.getTime());

                // Negative minutes means the time is at least one whole minute in the future. A
                // future time under a minute away truncates to 0 and reads as just now.
                if(minutes < 0) {
                    if(days <= 1) {
                        // Anything less than 48 hours ahead truncates to at most 1 day and lands
                        // here.
                        time_ago += context.getString(R.string.challenge_time_ago_a_day);
                    }
                    else if(days < 7) {
                        time_ago += days + context.getString(R.string.challenge_time_ago_days);
                    }
                    else if(days < 14) {
                        time_ago += context.getString(R.string.challenge_time_ago_a_week);
                    }
                    else if(days < 28) {
                        // 14 to 27 days ahead gives 2 or 3 weeks, and 28 to 55 days reads as a
                        // month. From 56 days on, months are counted in 28-day blocks, so 60 days
                        // gives 2.
                        time_ago += (days / 7) + context.getString(R.string.challenge_time_ago_weeks);
                    }
                    else if(days < 56) {
                        time_ago += context.getString(R.string.challenge_time_ago_a_month);
                    }
                    else {
                        time_ago += (days / 28) + context.getString(R.string.challenge_time_ago_months);
                    }
                }
                else {
                    // Writes the elapsed minutes to the debug log under the tag "###" for every
                    // past time.
                    Log.d("###", "getTranslatableRelativeTime: " + minutes);
                    if(minutes < 1) {
                        time_ago = context.getString(R.string.time_ago_just_now);
                    }
                    else if(minutes < 60) {
                        time_ago = minutes + context.getString(R.string.time_ago_minutes_ago);
                    }
                    else if((minutes / 60) < 24) {
                        // The past branch turns minutes into hours, days and weeks by chained
                        // integer division. Weeks cover 7 to 55 days; after that, months use
                        // 28-day blocks, so 56 days reads as 2 months.
                        time_ago = (minutes / 60) + context.getString(R.string.time_ago_hours_ago);
                    }
                    else if(((minutes / 60) / 24) < 7) {
                        time_ago = ((minutes / 60) / 24) + context.getString(R.string.time_ago_days_ago);
                    }
                    else if((((minutes / 60) / 24) / 7) < 8) {
                        time_ago = (((minutes / 60) / 24) / 7) + context.getString(R.string.time_ago_weeks_ago);
                    }
                    else {
                        time_ago = (((minutes / 60) / 24) / 28) + context.getString(R.string.time_ago_months_ago);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return time_ago;
    }
    /**
     * Hands the parsed moment to DateUtils.getRelativeTimeSpanString, which phrases it relative to
     * now in the platform's own wording. The String cast sits inside the try, so any failure
     * returns "".
     */
    public static String getRelativeTime(String startTimeString)
    {
        String time_ago = "";
        try{
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date tempDate = dateFormat.parse(startTimeString);
            time_ago =  (String) DateUtils.getRelativeTimeSpanString(tempDate.getTime());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return time_ago;
    }
    /**
     * Reads resources from the given Activity rather than the global context. It sets GMT+07:00 on
     * the format where the other methods set UTC.
     */
    public static String getRelativeExpirationTime(Activity context, String startTimeString)
    {
        String time_ago = "";
        if(startTimeString.isEmpty()) {
            time_ago = "";
        }
        else {
            try{
                // The prefix is stored before parsing, so a parse failure returns the prefix
                // alone. When no unit is chosen, the prefix is cleared to "".
                time_ago = context.getString(R.string.challenge_time_ago_expires_in);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));
                Date tempDate = dateFormat.parse(startTimeString);
                Date currentDate = new Date();

                // different in seconds
                long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(tempDate.getTime() - currentDate.getTime());

                // Keys are unit lengths in seconds, with a month taken as 30 days. HashMap
                // iteration order is not fixed, but the choice below does not depend on it.
                Map<Integer, String> periods = new HashMap<>();
                periods.put(60 * 60 * 24 * 30, context.getString(R.string.challenge_time_ago_months));
                periods.put(60 * 60 * 24, context.getString(R.string.challenge_time_ago_days));
                periods.put(60 * 60, context.getString(R.string.challenge_time_ago_hours));
                periods.put(60, context.getString(R.string.challenge_time_ago_minutes));
                periods.put(1, context.getString(R.string.challenge_time_ago_seconds));

                // pick the largest unit whose quotient is still above one
                double min = 60 * 60 * 24 * 365 * 10; // ten years, in seconds
                Integer chosenPeriod = 0;
                Integer period;
                double quotient;
                for (Map.Entry<Integer, String> entry : periods.entrySet()) {
                    period = entry.getKey();
                    quotient = (double)secondsLeft / (double)period;
                    // The smallest quotient above 1 belongs to the largest unit that fits more
                    // than once. With 5400 seconds left, the quotients include 1.5 hours, 90
                    // minutes and 5400 seconds, so hours wins. With exactly 3600 seconds, the
                    // hours quotient is 1, so minutes wins with 60.
                    if(quotient > 1 && quotient < min) {
                        min = quotient;
                        chosenPeriod = period;
                    }
                }

                // A time one second or less ahead, or already past, leaves no quotient above 1.
                // chosenPeriod then stays 0 and the result is "".
                if(chosenPeriod > 0) {
                    // Rounds to nearest, so the 1.5 hours above shows as 2.
                    long timeValue = Math.round((double)secondsLeft / (double)chosenPeriod);
                    String timeUnit = periods.get(chosenPeriod);

                    time_ago += timeValue + timeUnit;
                }
                else {
                    time_ago = "";
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return time_ago;
    }
}
