package mentorcore.service.impl.rh.calculofolha;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import mentorcore.exceptions.ExceptionService;

/**
 * Day counts of a payroll period.
 */
public class CalculoFolhaPagamentoUtilities {

    /**
     * The days of the range, both ends counted, as DIAS_UTEIS (Monday to Saturday), DIAS_FOLGA
     * (Sundays) and DIAS_FERIADOS (no holiday register is kept for the company, so 0); the text
     * names who the count is for in the error of a range that ends before it starts.
     */
    public HashMap findDiasPeriodoApuracao(Date dataInicial, Date dataFinal, Long idEmpresa, String descricao) throws ExceptionService {
        if (dataInicial == null || dataFinal == null || dataFinal.before(dataInicial)) {
            throw new ExceptionService("Período de apuração inválido: " + descricao);
        }
        Calendar dia = Calendar.getInstance();
        dia.setTime(dataInicial);
        Calendar fim = Calendar.getInstance();
        fim.setTime(dataFinal);
        double uteis = 0;
        double folgas = 0;
        while (!dia.after(fim)) {
            if (dia.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                folgas++;
            } else {
                uteis++;
            }
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }
        HashMap ret = new HashMap();
        ret.put("DIAS_UTEIS", uteis);
        ret.put("DIAS_FOLGA", folgas);
        ret.put("DIAS_FERIADOS", 0.0);
        return ret;
    }
}
