package com.touchcomp.basementortools.tools.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;

import mentorcore.tools.DateUtil;

import org.junit.jupiter.api.Test;

/**
 * The date tools on the cases that their callers count on.
 */
class ToolDateTest {

    @Test
    void partesDaData() {
        Date d = DateUtil.strToDate("15/03/2024");
        // monthFromDate counts from 1, getMonthFromDate as Calendar does, from 0.
        assertEquals(3, DateUtil.monthFromDate(d));
        assertEquals(Calendar.MARCH, DateUtil.getMonthFromDate(d));
        assertEquals(2024, DateUtil.yearFromDate(d));
        assertEquals(d, DateUtil.intToDate(2024, 3, 15));
        assertEquals(29, DateUtil.getLastDayOnMonth(2024, 2));
        assertEquals("29/02/2024", DateUtil.dateToStr(DateUtil.getDateLastMonthDay(DateUtil.strToDate("10/02/2024"))));
        assertEquals("01/03/2024 00:00", DateUtil.dateToStr(DateUtil.getDateFirstMonthDay(d), "dd/MM/yyyy HH:mm"));
        assertNull(DateUtil.strToDate("31/02/2024"));
        assertNull(DateUtil.strToDate(""));
    }

    @Test
    void diferencasEIntervalos() {
        Date inicio = DateUtil.strToDate("01/03/2024");
        Date fim = DateUtil.strToDate("31/03/2024");
        // The second date minus the first, in calendar days, the hours not counted.
        assertEquals(30, DateUtil.diferenceDayBetweenDates(inicio, fim));
        assertEquals(-30, ToolDate.diferenceDayBetweenDates(DateUtil.dataUltHora(fim), inicio));
        assertEquals(2, DateUtil.getMesesEntreDatas(DateUtil.strToDate("20/01/2024"), DateUtil.strToDate("05/03/2024"), false));
        assertEquals(1, DateUtil.getMesesEntreDatas(DateUtil.strToDate("20/01/2024"), DateUtil.strToDate("05/03/2024"), true));
        assertEquals(1, ToolDate.differenceYearsBetweenDates(DateUtil.strToDate("10/05/2023"), DateUtil.strToDate("10/05/2024")));

        // The ends of a day include all of it; a day and a half later is noon of the next day.
        assertEquals("31/03/2024 23:59:59.999", DateUtil.dateToStr(DateUtil.dataUltHora(fim), "dd/MM/yyyy HH:mm:ss.SSS"));
        assertTrue(DateUtil.dateBetween(DateUtil.dataUltHora(fim), inicio, DateUtil.dataUltHora(fim)));
        assertFalse(DateUtil.dateBetween(DateUtil.nextDays(fim, 1), inicio, DateUtil.dataUltHora(fim)));
        assertEquals("01/04/2024 12:00", DateUtil.dateToStr(DateUtil.nextDays(fim, 1.5), "dd/MM/yyyy HH:mm"));
        assertEquals("29/02/2024", DateUtil.dateToStr(DateUtil.nextMonth(DateUtil.strToDate("31/01/2024"), 1)));

        // Hours with their fraction, and written as hours and minutes.
        Date oito = DateUtil.strToDate("01/03/2024 08:00", "dd/MM/yyyy HH:mm");
        Date nove = DateUtil.strToDate("01/03/2024 09:30", "dd/MM/yyyy HH:mm");
        assertEquals(1.5, DateUtil.calcularDifHoras(oito, nove), 1e-9);
        assertEquals(9.5, DateUtil.getHorasEmNumero(nove), 1e-9);
        assertEquals(1.30, ToolDate.decimalToTime(1.5), 1e-9);
        assertEquals("01/03/2024 09:30", DateUtil.dateToStr(ToolDate.toTimestamp(inicio, "09:30"), "dd/MM/yyyy HH:mm"));
    }
}
