package com.touchcomp.basementorservice.helpers.impl.leituraarquivoponto;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;

import contatocore.util.ContatoFormatUtil;

import java.util.Calendar;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * The hours of a day of a collaborator's time clock.
 */
@Component
public class HelperLeituraArquivoPonto {

    // The night runs from 22:00 to 05:00 (minutes of the day); a night hour lasts 52min30s when
    // reduced.
    private static final int INICIO_NOITE = 22 * 60;
    private static final int FIM_NOITE = 5 * 60;
    private static final double HORA_NOTURNA_REDUZIDA = 52.5;

    /**
     * The day's worked hours (the sum of each entry to its exit, an exit before its entry being on
     * the next day), its night hours (reduced ones when asked), the hours to work (the schedule's,
     * none on a day off) and the balance.
     */
    public void calcularHoras(ItemLeituraArquivoPonto item, boolean horaNoturnaReduzida, EmpresaRh empresaRh) {
        Date[][] marcacoes = {{item.getEntrada1(), item.getSaida1()}, {item.getEntrada2(), item.getSaida2()},
            {item.getEntrada3(), item.getSaida3()}, {item.getEntrada4(), item.getSaida4()}};
        int trabalhados = 0;
        int noturnos = 0;
        for (Date[] par : marcacoes) {
            if (par[0] == null || par[1] == null) {
                continue;
            }
            int entrada = minutos(par[0]);
            int saida = minutos(par[1]);
            if (saida < entrada) {
                saida += 24 * 60;
            }
            trabalhados += saida - entrada;
            for (int dia = 0; dia <= 24 * 60; dia += 24 * 60) {
                noturnos += sobreposicao(entrada, saida, dia - 24 * 60 + INICIO_NOITE, dia + FIM_NOITE);
            }
        }
        double horasNoturnas = horaNoturnaReduzida ? noturnos / HORA_NOTURNA_REDUZIDA : noturnos / 60.0;
        double aTrabalhar = 0.0;
        boolean folga = item.getDiaFolga() != null && item.getDiaFolga() == 1;
        if (!folga && item.getInfoHorario() != null && item.getInfoHorario().getTotalHoras() != null) {
            aTrabalhar = item.getInfoHorario().getTotalHoras();
        }
        double horasTrabalhadas = trabalhados / 60.0;
        item.setTotalHorasTrabalhadas(ContatoFormatUtil.arrredondarNumero(horasTrabalhadas, 2));
        item.setTotalHorasNoturnas(ContatoFormatUtil.arrredondarNumero(horasNoturnas, 2));
        item.setTotalHorasATrabalhar(aTrabalhar);
        item.setSaldoHoras(ContatoFormatUtil.arrredondarNumero(horasTrabalhadas - aTrabalhar, 2));
    }

    private int minutos(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private int sobreposicao(int inicio, int fim, int inicioJanela, int fimJanela) {
        return Math.max(0, Math.min(fim, fimJanela) - Math.max(inicio, inicioJanela));
    }
}
