/*
 * Handles the termination requests, each reading its inputs from CoreRequestContext attributes
 * under fixed keys. The keys differ in case between methods: "colaborador", "RESCISAO" and
 * "COLABORADOR". Each method runs one HQL query on the current session and returns a value, an
 * entity or a list. Amounts are rounded to two decimals with ContatoFormatUtil.
 */
package mentor.service.impl.recisao;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PreEventoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Request handlers of the terminations; the string constants name the handler methods.
 */
public class ServiceRecisao extends Service {

    public static final String VALOR_MEDIA_FERIAS = "valorMediaFerias";
    public static final String FIND_ARRED_MES_ANTERIOR_RESCISAO = "findArredMesAnteriorRescisao";
    public static final String FIND_DESCONTO_ADIANT_SALARIO = "findDescontoAdiantSalario";
    public static final String FIND_EVENTOS_FIXOS_PROVENTOS = "findEventosFixosProventos";

    // Months the vacation averages are spread over.
    private static final double MESES_MEDIA_FERIAS = 12.0;

    /**
     * The monthly average, over twelve months, of the collaborator's payroll items whose event
     * composes the vacation averages (1 or 2), in payrolls within the dates.
     */
    public Double valorMediaFerias(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        // Only payrolls whose opening period lies wholly within the two dates count. The items
        // count when their event's vacation-average setting is 1 or 2.
        Double total = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.valor) from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador"
                        + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :inicio and i.movimentoFolha.aberturaPeriodo.dataFinal <= :fim"
                        + " and i.eventoColaborador.tipoCalculoEvento.mediaFerias in (:medias)")
                .setParameter("colaborador", colaborador)
                .setParameter("inicio", dataInicial)
                .setParameter("fim", dataFinal)
                .setParameterList("medias", new Short[]{(short) 1, (short) 2})
                .uniqueResult();
        // The divisor is always twelve, whatever number of months the sum covers. For example,
        // 2400.00 gives 200.00. No items gives a null sum and so 0.0.
        return total == null ? 0.0 : ContatoFormatUtil.arrredondarNumero(total / MESES_MEDIA_FERIAS, 2);
    }

    /**
     * The last rounding of a payroll of the collaborator that is still to be carried to the next
     * month; null when there is none.
     */
    public PreEventoColaborador findArredMesAnteriorRescisao(CoreRequestContext request) {
        Recisao recisao = (Recisao) request.getAttribute("RESCISAO");
        // "Still to be carried" means a pre-event with an origin item but no destination item.
        // Ordering by identifier descending takes the most recently created one.
        List<PreEventoColaborador> l = CoreBdUtil.getInstance().getSession()
                .createQuery("from PreEventoColaborador p where p.itemOrigem.movimentoFolha.colaborador = :colaborador"
                        + " and p.itemDestino is null order by p.identificador desc")
                .setParameter("colaborador", recisao.getColaborador())
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The salary advance paid to the collaborator in the payrolls of advance whose period holds
     * the dismissal date: their earnings less their deductions.
     */
    public Double findDescontoAdiantSalario(CoreRequestContext request) {
        Recisao recisao = (Recisao) request.getAttribute("RESCISAO");
        // Each row is an event type with the sum of its items, taken from the advance payrolls
        // whose period holds the dismissal date.
        List<Object[]> l = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, sum(i.valor) from ItemMovimentoFolha i"
                        + " where i.movimentoFolha.colaborador = :colaborador and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamento"
                        + " and i.movimentoFolha.aberturaPeriodo.dataInicio <= :data and i.movimentoFolha.aberturaPeriodo.dataFinal >= :data"
                        + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento")
                .setParameter("colaborador", recisao.getColaborador())
                .setParameter("adiantamento", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())
                .setParameter("data", recisao.getDataDemissao())
                .list();
        double valor = 0.0;
        for (Object[] row : l) {
            Double v = (Double) row[1];
            if (v == null) {
                continue;
            }
            // Deduction rows subtract and every other row adds, including a null event type. For
            // example, earnings 500.00 and deductions 50.00 give 450.00.
            if (row[0] != null && ((Short) row[0]) == EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()) {
                valor -= v;
            } else {
                valor += v;
            }
        }
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    /**
     * The collaborator's active fixed events that are earnings.
     */
    public List findEventosFixosProventos(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("COLABORADOR");
        // The single ":sim" value of 1 is bound to both the fixed and the active flags, so an
        // event must have both set to 1.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = :sim and e.ativo = :sim"
                        + " and e.tipoCalculoEvento.evento.tipoEvento = :provento")
                .setParameter("colaborador", colaborador)
                .setParameter("sim", (short) 1)
                .setParameter("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
                .list();
    }
}
