package contatocore.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers of the program.
 */
public class ContatoDateUtil {

    private ContatoDateUtil() {
    }

    /**
     * Whether the machine's time zone is in daylight saving time now.
     */
    public static boolean isHorarioVerao() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }

    /**
     * The same day of the next month (the month's last day when the next month is shorter).
     */
    public static Date nextDateInNextMonth(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }

    /**
     * A date typed as dd/MM/yyyy; null when empty or not a date.
     */
    public static Date strToDate(String text) {
        return strToDate(text, "dd/MM/yyyy");
    }

    /**
     * A date in the given pattern; null when empty or not a date.
     */
    public static Date strToDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * The day of the first date at the time of day of the second.
     */
    public static Timestamp toTimestamp(Date date, Date time) {
        if (date == null) {
            return null;
        }
        if (time == null) {
            return toTimestamp(date);
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar hour = Calendar.getInstance();
        hour.setTime(time);
        day.set(Calendar.HOUR_OF_DAY, hour.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, hour.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, hour.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, hour.get(Calendar.MILLISECOND));
        return new Timestamp(day.getTimeInMillis());
    }
}
