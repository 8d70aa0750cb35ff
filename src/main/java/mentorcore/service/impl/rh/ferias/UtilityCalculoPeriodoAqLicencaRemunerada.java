package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Paid leave in a vacation acquisition period.
 */
public class UtilityCalculoPeriodoAqLicencaRemunerada {

    // More than these days of paid leave in the acquisition period take away the vacation it
    // gives; a new period starts on the return.
    private static final long DIAS_LICENCA_MAXIMO = 30;

    /**
     * When the collaborator had, within the acquisition period, a paid leave (a leave with a leave
     * event) longer than 30 days, the period starts again on the return and lasts a year.
     */
    public void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodoAq) throws ExceptionService {
        if (periodoAq.getColaborador() == null || periodoAq.getDataInicial() == null || periodoAq.getDataFinal() == null) {
            return;
        }
        List<AfastamentoColaborador> licencas = CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.eventoLicenca is not null"
                        + " and a.dataRetorno is not null and a.dataAfastamento between :inicio and :fim order by a.dataRetorno desc")
                .setParameter("colaborador", periodoAq.getColaborador())
                .setParameter("inicio", periodoAq.getDataInicial())
                .setParameter("fim", periodoAq.getDataFinal())
                .list();
        for (AfastamentoColaborador a : licencas) {
            long dias = TimeUnit.MILLISECONDS.toDays(a.getDataRetorno().getTime() - a.getDataAfastamento().getTime());
            if (dias > DIAS_LICENCA_MAXIMO) {
                periodoAq.setDataInicial(a.getDataRetorno());
                periodoAq.setDataFinal(umAnoMenosUmDia(a.getDataRetorno()));
                return;
            }
        }
    }

    private Date umAnoMenosUmDia(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.YEAR, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }
}
