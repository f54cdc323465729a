/*
 * Formats millisecond times as year-month-day through one shared formatter.
 */
package com.user.quhua.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatHelper {
    private static final DateFormatHelper INSTANCE = new DateFormatHelper();
    /**
     * Uses the device's default time zone. For example, a time just after midnight formats as that
     * local day.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static DateFormatHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A time in milliseconds as year-month-day.
     */
    public String formatDate(long time) {
        return format.format(new Date(time));
    }
}
