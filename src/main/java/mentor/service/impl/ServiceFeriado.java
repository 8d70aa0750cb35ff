package mentor.service.impl;

import java.util.Calendar;
import java.util.GregorianCalendar;

import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The holidays. No holiday register is kept for the company, so these are the national holidays
 * of Brazil: the fixed ones and Good Friday, which follows Easter.
 */
public class ServiceFeriado extends Service {

    private static final int[][] FIXOS = {{1, 1}, {21, 4}, {1, 5}, {7, 9}, {12, 10}, {2, 11}, {15, 11}, {20, 11}, {25, 12}};

    /**
     * True when the day "dia" of the month "mes" (1 to 12) of the year "ano" is a holiday.
     */
    public Boolean dataEFeriado(CoreRequestContext request) {
        int dia = ((Number) request.getAttribute("dia")).intValue();
        int mes = ((Number) request.getAttribute("mes")).intValue();
        int ano = ((Number) request.getAttribute("ano")).intValue();
        for (int[] f : FIXOS) {
            if (f[0] == dia && f[1] == mes) {
                return true;
            }
        }
        Calendar sextaSanta = pascoa(ano);
        sextaSanta.add(Calendar.DAY_OF_MONTH, -2);
        return sextaSanta.get(Calendar.DAY_OF_MONTH) == dia && sextaSanta.get(Calendar.MONTH) + 1 == mes;
    }

    // Easter Sunday of the year (the Gregorian computus).
    private static Calendar pascoa(int ano) {
        int a = ano % 19;
        int b = ano / 100;
        int c = ano % 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        int mes = (h + l - 7 * m + 114) / 31;
        int dia = ((h + l - 7 * m + 114) % 31) + 1;
        return new GregorianCalendar(ano, mes - 1, dia);
    }
}
