package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EventoColaborador;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The payroll events of the colaboradores.
 */
public class EventoService extends Service {

    /**
     * The active events of the colaborador ("colaborador") in force at some time of the period
     * ("dataInicial" to "dataFinal").
     */
    public List findEventoColaboradorFolha(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.ativo = :sim"
                        + " and (e.dataInicial is null or e.dataInicial <= :dataFinal)"
                        + " and (e.dataFinal is null or e.dataFinal >= :dataInicial) order by e.identificador")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("sim", (short) 1)
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * The colaborador's event ("idEvento") as "eventoColaborador" and how it enters the average of
     * the period ("periodoInicial" to "periodoFinal") as "tipoRemuneracao": 0 a fixed event still
     * in force at the period's end, 1 a fixed event that ended before it, 2 anything else (the
     * values paid are averaged as they are).
     */
    public HashMap findTipoRemuneracaoColaborador(CoreRequestContext request) {
        Long idEvento = (Long) request.getAttribute("idEvento");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        EventoColaborador evt = idEvento != null ? CoreBdUtil.getInstance().getSession().get(EventoColaborador.class, idEvento) : null;
        short tipo = 2;
        if (evt != null && evt.getDataInicial() != null && Short.valueOf((short) 1).equals(evt.getEventoFixo())) {
            tipo = evt.getDataFinal() != null && periodoFinal != null && evt.getDataFinal().before(periodoFinal) ? (short) 1 : (short) 0;
        }
        HashMap h = new HashMap();
        h.put("eventoColaborador", evt);
        h.put("tipoRemuneracao", tipo);
        return h;
    }
}
