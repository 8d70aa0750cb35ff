package com.touchcomp.basementortools.tools.date;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Dates: text, parts, starts and ends of days and months, sums and differences. Months are
 * numbered from 1, except in getMonthFromDate, which gives Calendar's month (from 0).
 */
public class ToolDate {

    public static final String DEFAULT_FORMAT = "dd/MM/yyyy";

    private static final long MILLIS_DAY = 24L * 60 * 60 * 1000;

    private static final String[] DIAS_SEMANA = {"Domingo", "Segunda-feira", "Terça-feira", "Quarta-feira",
        "Quinta-feira", "Sexta-feira", "Sábado"};

    public static Calendar getCalendar(Date date) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        return c;
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static String dateToStr(Date date) {
        return dateToStr(date, DEFAULT_FORMAT);
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The date of a text in dd/MM/yyyy; null for an empty or invalid text.
     */
    public static Date strToDate(String text) {
        return strToDate(text, DEFAULT_FORMAT);
    }

    public static Date strToDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    public static Integer dayFromDate(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The month, from 1 (January) to 12.
     */
    public static Integer monthFromDate(Date date) {
        return getCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static Integer yearFromDate(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    /**
     * The month as Calendar numbers it, from 0 (January) to 11.
     */
    public static int getMonthFromDate(Date date) {
        return getCalendar(date).get(Calendar.MONTH);
    }

    public static int getYearFromDate(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    /**
     * The date of this year, month (from 1) and day, at 00:00.
     */
    public static Date intToDate(Integer year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * The last day (28 to 31) of the month (from 1) of the year.
     */
    public static Integer getLastDayOnMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date dataSemHora(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = getCalendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date dataPrimHora(Date date) {
        return dataSemHora(date);
    }

    /**
     * The last instant (23:59:59.999) of the day.
     */
    public static Date dataUltHora(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = getCalendar(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static Date lowDateTime(Date date) {
        return dataSemHora(date);
    }

    public static Date highDateTime(Date date) {
        return dataUltHora(date);
    }

    public static Date getLastDateOnDay(Date date) {
        return dataUltHora(date);
    }

    public static Date getDateFirstMonthDay(Date date) {
        Calendar c = getCalendar(dataSemHora(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /**
     * The last day of the date's month, at 00:00.
     */
    public static Date getDateLastMonthDay(Date date) {
        Calendar c = getCalendar(dataSemHora(date));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    public static Date getLastDateOnMonth(Date date) {
        return getDateLastMonthDay(date);
    }

    public static Date nextDays(Date date, int days) {
        Calendar c = getCalendar(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * The date plus a number of days that may have a fraction (1.5 is a day and a half).
     */
    public static Date nextDays(Date date, double days) {
        return new Date(date.getTime() + Math.round(days * MILLIS_DAY));
    }

    public static Date previousDays(Date date, int days) {
        return nextDays(date, -days);
    }

    public static Date nextMonth(Date date, int months) {
        Calendar c = getCalendar(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public static Date addMonthToDate(Date date, int months) {
        return nextMonth(date, months);
    }

    public static Date nextYear(Date date, int years) {
        Calendar c = getCalendar(date);
        c.add(Calendar.YEAR, years);
        return c.getTime();
    }

    private static LocalDate toLocalDate(Date date) {
        return new Date(date.getTime()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * The calendar days from the first date to the second (negative if the second comes first);
     * the hours are not counted, so 01/03 to 31/03 gives 30.
     */
    public static Integer diferenceDayBetweenDates(Date first, Date second) {
        return (int) ChronoUnit.DAYS.between(toLocalDate(first), toLocalDate(second));
    }

    public static Integer diferenceDayBetweenDatesExclusive(Date first, Date second) {
        return diferenceDayBetweenDates(first, second);
    }

    public static int difBetweenDatesInDays(Date first, Date second) {
        return diferenceDayBetweenDates(first, second);
    }

    /**
     * The whole years from the first date to the second.
     */
    public static int differenceYearsBetweenDates(Date first, Date second) {
        return (int) ChronoUnit.YEARS.between(toLocalDate(first), toLocalDate(second));
    }

    /**
     * The months from the first date's month to the second's (January to March gives 2). With
     * completeMonths, a last month whose day is before the first date's day is not counted.
     */
    public static Integer getMesesEntreDatas(Date first, Date second, boolean completeMonths) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(second);
        int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
        if (completeMonths && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    public static long difBetweenDatesInMiliseconds(Date first, Date second) {
        return second.getTime() - first.getTime();
    }

    public static long difBetweenDatesInSeconds(Date first, Date second) {
        return difBetweenDatesInMiliseconds(first, second) / 1000;
    }

    public static int difBetweenDatesInMinutes(Date first, Date second) {
        return (int) (difBetweenDatesInMiliseconds(first, second) / 60000);
    }

    public static int calcularDifMinutos(Date first, Date second) {
        return difBetweenDatesInMinutes(first, second);
    }

    /**
     * The hours from the first date to the second, with their fraction (90 minutes give 1.5).
     */
    public static Double difBetweenDatesInHoursNumber(Date first, Date second) {
        return difBetweenDatesInMiliseconds(first, second) / 3600000.0;
    }

    public static Double calcularDifHoras(Date first, Date second) {
        return difBetweenDatesInHoursNumber(first, second);
    }

    /**
     * The time of day as hours with their fraction (13:30 gives 13.5).
     */
    public static Double getHorasEmNumero(Date date) {
        Calendar c = getCalendar(date);
        return c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0 + c.get(Calendar.SECOND) / 3600.0;
    }

    /**
     * Hours with their fraction written as hours and minutes: 1.5 becomes 1.30.
     */
    public static Double decimalToTime(Double hours) {
        if (hours == null) {
            return null;
        }
        long minutes = Math.round(Math.abs(hours) * 60);
        double ret = minutes / 60 + (minutes % 60) / 100.0;
        return hours < 0 ? -ret : ret;
    }

    /**
     * Whether the date is in the period, both ends included.
     */
    public static boolean dateBetween(Date date, Date start, Date end) {
        if (date == null || start == null || end == null) {
            return false;
        }
        return !date.before(start) && !date.after(end);
    }

    public static boolean isSunday(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    public static String diaDaSemanaTexto(Date date) {
        if (date == null) {
            return "";
        }
        return DIAS_SEMANA[getCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The day of the first date at the time of day of the second.
     */
    public static Date mergeDateWithHour(Date date, Date hour) {
        if (date == null || hour == null) {
            return date;
        }
        Calendar d = getCalendar(date);
        Calendar h = getCalendar(hour);
        d.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, h.get(Calendar.SECOND));
        d.set(Calendar.MILLISECOND, h.get(Calendar.MILLISECOND));
        return d.getTime();
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * The day of the date at the time written in the text (HH:mm or HH:mm:ss).
     */
    public static Timestamp toTimestamp(Date date, String time) {
        if (date == null) {
            return null;
        }
        if (time == null || time.trim().isEmpty()) {
            return toTimestamp(date);
        }
        String pattern = time.trim().length() > 5 ? "HH:mm:ss" : "HH:mm";
        Date hour = strToDate(time, pattern);
        return toTimestamp(hour == null ? date : mergeDateWithHour(date, hour));
    }

    /**
     * The day of the date at the time of the hour, or the date alone without an hour.
     */
    public static Timestamp toTimestamp(Date date, Date hour) {
        if (date == null) {
            return null;
        }
        return toTimestamp(hour == null ? date : mergeDateWithHour(date, hour));
    }

    public static java.sql.Date toSQLDate(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
