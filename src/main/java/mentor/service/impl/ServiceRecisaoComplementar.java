package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The complementary rescissions (collective agreement difference after the dismissal).
 */
public class ServiceRecisaoComplementar extends Service {

    /**
     * The payroll values of "colaborador" in the periods that start from "periodoInicial" to
     * "periodoFinal", of the events that compose the collective agreement, one map per event:
     * TP_EVENTO (the TipoCalculoEvento) and VALOR (the sum).
     */
    public List buscarLancamentosFolhasAnterioresRecisao(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date inicio = (Date) request.getAttribute("periodoInicial");
        Date fim = (Date) request.getAttribute("periodoFinal");
        Session session = CoreBdUtil.getInstance().getSession();
        List<Object[]> somas = session
                .createQuery("select tp.identificador, sum(i.valor) from ItemMovimentoFolha i join i.eventoColaborador e join e.tipoCalculoEvento tp"
                        + " join i.movimentoFolha m join m.aberturaPeriodo a"
                        + " where m.colaborador = :colaborador and a.dataInicio between :inicio and :fim and tp.compoeDissidioColetivo = :sim"
                        + " group by tp.identificador")
                .setParameter("colaborador", colaborador)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setParameter("sim", (short) 1)
                .list();
        List ret = new ArrayList();
        for (Object[] s : somas) {
            HashMap h = new HashMap();
            h.put("TP_EVENTO", session.get(TipoCalculoEvento.class, (Long) s[0]));
            h.put("VALOR", s[1] != null ? ((Number) s[1]).doubleValue() : 0d);
            ret.add(h);
        }
        return ret;
    }
}
