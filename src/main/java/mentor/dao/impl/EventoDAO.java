/*
 * Hibernate queries for payroll events: Evento itself, the EventoColaborador entries tied to a
 * collaborator, and TipoCalculoEvento rows chosen for averages and terminations. Each query method
 * takes the current session from CoreBdUtil and neither opens nor closes it, so the caller owns
 * the session and its transaction. Inputs arrive as plain arguments or as named attributes of a
 * CoreRequestContext or HashMap. The caller must fill those attributes under the exact keys and
 * with the expected types. getResumoSintetico is the only native SQL query, and
 * tipoComposicaoRemuneracao runs up to three queries in turn to classify one EventoColaborador.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for Evento; the methods declared here keep no state of their own between calls.
 */
public class EventoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Evento.class;
    }

    /**
     * Looks up the Evento whose codigo equals the request's "codigo" attribute, which must be a
     * Long, since a missing attribute fails when unboxed for setLong. uniqueResult gives null when
     * nothing matches and throws when several rows do.
     */
    public Evento pegarEventoPorCodigo(CoreRequestContext request) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(" from Evento t where t.codigo = :codigo ");
        q.setLong("codigo", (Long) request.getAttribute("codigo"));
        return (Evento) q.uniqueResult();
    }

    /**
     * Lists every match instead of calling uniqueResult, so duplicates surface as an
     * ExceptionService naming the key. An unmatched key returns null, and a single match returns
     * that Evento.
     */
    public Evento pegarEventoPorChave(String chave) throws ExceptionService {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(" from Evento t where t.chave = :chave ");
        q.setString("chave", chave);
        List retorno = q.list();
        if (retorno != null && (!retorno.isEmpty()) && retorno.size() > 1) {
            throw new ExceptionService("Existe eventos com chave iguais: " + chave);
        }
        if (retorno.size() == 0) {
            return null;
        } else {
            return (Evento) retorno.get(0);
        }
    }

    /**
     * Finds the collaborator's entry for the given calculation type whose occurrence type is the
     * always-calculate constant. Returns null when absent, and uniqueResult throws if several
     * exist.
     */
    public EventoColaborador findEventoColaboradorFixo(Colaborador c, TipoCalculoEvento tipoCalculo) {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = "from EventoColaborador e where e.tipoCalculoEvento = :tipoCalculo and e.colaborador = :colaborador and  e.tipoOcorrencia = :todoMes ";
        Query q = s.createQuery(hql);
        q.setEntity("tipoCalculo", tipoCalculo);
        q.setEntity("colaborador", c);
        q.setShort("todoMes", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO.getEnumId());
        return (EventoColaborador) q.uniqueResult();
    }

    /**
     * Sums item values of event code 1009 in the collaborator's payroll movements whose period
     * starts or ends in the given year. h must hold an Integer under "ano" and a Colaborador under
     * "colaborador".
     */
    public Double findValorEventoAdiantamentoSalario(HashMap h) {
        Integer ano = (Integer) h.get("ano");
        Colaborador c = (Colaborador) h.get("colaborador");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(item.valor)  from AberturaPeriodo a inner join a.movimentoFolha movF inner join movF.itensMovimentoFolha item "
                + "where item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009  and  (((extract(year from a.dataInicio )) = :ano)"
                + " or ((extract(year from a.dataFinal )) = :ano)) and  movF.colaborador = :colaborador";
        Query q = s.createQuery(hql);
        q.setEntity("colaborador", c);
        q.setInteger("ano", ano);
        Double valorItem = (Double) q.uniqueResult();
        // A sum over no rows is null, so no matching items yields 0. A negative total is clamped
        // to 0 as well: items of 30 and -80 sum to -50 and return 0.
        if (valorItem == null || valorItem.doubleValue() < 0) {
            return 0D;
        }
        return valorItem;
    }

    /**
     * Selects calculation types with flag 2 in media13Salario or mediaFerias, ordered by
     * identificador. The RESCISAO attribute must be set, because it is dereferenced without a
     * check.
     */
    public List findEventoMediaAvisoValor(CoreRequestContext request) {
        Recisao r = (Recisao) request.getAttribute("RESCISAO");
        String hql = " from TipoCalculoEvento tipoCalculo  where tipoCalculo.media13Salario = 2 "
                + " or  tipoCalculo.mediaFerias = 2 ";
        // The extra term is joined with or, so it widens the result; when avisoIndenizado is not
        // 0, the mediaAvisoPrevio flag plays no part.
        if (r.getAvisoIndenizado().equals((short) 0)) {
            hql += " or  tipoCalculo.mediaAvisoPrevio = 2";
        }
        hql += " order by tipoCalculo.identificador ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Same selection and ordering as findEventoMediaAvisoValor, but for flag value 1 in each of
     * the three average fields.
     */
    public List findEventoMediaAvisoRefer(CoreRequestContext request) {
        Recisao r = (Recisao) request.getAttribute("RESCISAO");
        String hql = " from TipoCalculoEvento tipoCalculo  where tipoCalculo.media13Salario = 1 "
                + " or  tipoCalculo.mediaFerias = 1 ";
        if (r.getAvisoIndenizado().equals((short) 0)) {
            hql += " or  tipoCalculo.mediaAvisoPrevio = 1";
        }
        hql += " order by tipoCalculo.identificador ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Returns every calculation type whose TipoCalculo has tipoFolha 3, in no set order.
     */
    public List findItensMovRecisao() {
        String hql = " from TipoCalculoEvento tipoCalculoEvento  where tipoCalculoEvento.tipoCalculo.tipoFolha = 3 ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Events of the collaborator that apply to the period: those fixed to the month of
     * dataInicial, and period events whose dates overlap the period (an open end never ends).
     */
    public List findEventoColaboradoresFolha(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        // Inside the outer parentheses, and binds tighter than or, so the test reads (month-bound
        // occurrence and month match) or (period occurrence and date overlap). The fetch joins
        // load the calculation type, its Evento and its TipoCalculo in the same query.
        String hql = " select distinct evento "
                + " from EventoColaborador evento "
                + " inner join fetch evento.tipoCalculoEvento tipoCalculo "
                + " inner join fetch tipoCalculo.evento "
                + " inner join fetch tipoCalculo.tipoCalculo "
                + " where  evento.colaborador = :colaborador "
                + " and "
                + " (evento.tipoOcorrencia = :mesEspecifico and  evento.mes = :mes "
                + "  or "
                + "  (evento.tipoOcorrencia = :periodo  "
                + "  and "
                + "  ( "
                + "  evento.dataInicial <= :dataFinal "
                + "  and "
                + "  (evento.dataFinal is null or evento.dataFinal >= :dataInicial)"
                + "  ) "
                + "  ) "
                + " ) ";
        // The month compared with evento.mes comes only from dataInicial. A range spanning two
        // months therefore matches month-bound entries of its first month only.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c)
                .setShort("mesEspecifico", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId())
                .setShort("mes", getMesMovimentoFolha(dataInicial))
                .setShort("periodo", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).list();
        // Walks the fetched associations of each row and prints its event code to standard output;
        // the list is returned as queried.
        for (Object obj : l) {
            EventoColaborador e = (EventoColaborador) obj;
            System.out.println(e.getTipoCalculoEvento().getEvento().getCodigo());
        }
        return l;
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1: a date in March gives 2 + 1 = 3. The calendar
     * uses the default time zone.
     */
    private short getMesMovimentoFolha(Date dataInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataInicial);
        Integer mes = g.get(GregorianCalendar.MONTH) + 1;
        return mes.shortValue();
    }

    /**
     * Fetches the single calculation type whose Evento has code 1019. Returns null when none
     * matches, and uniqueResult throws when several do.
     */
    public TipoCalculoEvento getLiquidoRecisao() {
        String hql = " from TipoCalculoEvento tipo  where tipo.evento.codigo = 1019 ";
        return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
    }

    /**
     * Native SQL that totals referencia and valor per event across all payroll items, grouped by
     * code, description and tipo_evento and ordered by code. Each row is an Object[] in select
     * order.
     */
    public List getResumoSintetico(CoreRequestContext r) {
        Integer filtrarData = (Integer) r.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        // Every join is inner, so an item counts only when its collaborator has a cost center, a
        // person and a function with a CBO, and its movement has an opening period.
        String sql = " select e.codigo, e.descricao, SUM(i.referencia) AS REFERENCIA, "
                + " sum(i.valor)  AS VALOR , e.tipo_evento "
                + "from centro_custo c "
                + "inner join "
                + "  colaborador co on (co.id_centro_custo=c.id_centro_custo) "
                + "inner join "
                + "   pessoa p on (p.id_pessoa =co.id_pessoa) "
                + "inner join "
                + "   funcao f on (f.id_funcao = co.id_funcao) "
                + "inner join "
                + "   cbo  cb on (cb.id_cbo =f.id_cbo) "
                + "inner join "
                + "   movimento_folha m on (m.id_colaborador =co.id_colaborador) "
                + "inner join "
                + "   item_movimento_folha i  on(i.id_movimento_folha=m.id_movimento_folha) "
                + "inner join "
                + "   evento_colaborador item on (i.id_evento_colaborador=item.id_evento_colaborador) "
                + "inner join "
                + "   tipo_calculo_evento tipo on(item.id_tipo_calculo_evento= tipo.id_tipo_calculo_evento) "
                + "inner join "
                + "   evento e on (e.id_evento = tipo.id_evento) "
                + "inner join "
                + "   abertura_periodo a on (a.id_abertura_periodo=m.id_abertura_periodo) "
                + "where "
                + "    (:filtrarData <> 1 OR (a.data_inicial between :dataInicial and :dataFinal)) "
                + "group by "
                + " e.codigo, e.descricao,e.tipo_evento "
                + "order by "
                + " e.codigo ";
        // When FILTRAR_DATA is anything but 1, the first disjunct is true and no date filter
        // applies. With 1, only periods whose data_inicial lies between the two dates, both ends
        // included, are summed. FILTRAR_DATA must be present, since setInteger unboxes it.
        List l = CoreBdUtil.getInstance().getSession().createSQLQuery(sql)
                .setInteger("filtrarData", filtrarData)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).list();
        return l;
    }

    /**
     * Standard termination earnings: calculation types whose Evento has eventoPadraoRescisao 1,
     * tipoEvento 0 and a campo other than "99".
     */
    public List findProventoPadraoRescisao(Recisao recisao) {
        String hql = " from TipoCalculoEvento tipo  where tipo.evento.eventoPadraoRescisao = :sim "
                + " and  tipo.evento.tipoEvento = :provento"
                + " and tipo.evento.campo != :ajusteFinal ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("sim", (short) 1)
                .setString("ajusteFinal", "99")
                .setShort("provento", (short) 0).list();
    }

    /**
     * Deduction counterpart: eventoPadraoRescisao 1 and tipoEvento 1, with no campo exclusion.
     */
    public List findDescontoPadraoRescisao(Recisao recisao) {
        String hql = " from TipoCalculoEvento tipo  where tipo.evento.eventoPadraoRescisao = :sim "
                + " and  tipo.evento.tipoEvento = :desconto";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("sim", (short) 1)
                .setShort("desconto", (short) 1).list();
    }

    /**
     * Tries three queries in order and returns at the first hit a map with the entry under
     * "eventoColaborador" and a code under "tipoRemuneracao". The code is 2 when eventoFixo is 0.
     * It is 0 when the entry is fixed and its dataFinal is null or not before periodoFinal, and 1
     * when the entry is fixed and its dataFinal falls at or before periodoFinal.
     */
    public HashMap tipoComposicaoRemuneracao(Long idEventoColaborador, Date periodoInicial, Date periodoFinal) throws ExceptionService {
        HashMap retorno = new HashMap();
        String hql = " select evt "
                + " from EventoColaborador evt "
                + " where "
                + " evt.identificador = :idEvento "
                + " and "
                + " evt.eventoFixo = :nao ";
        EventoColaborador eventoColaborador = (EventoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idEvento", idEventoColaborador)
                .setShort("nao", (short) 0).uniqueResult();
        if (eventoColaborador != null) {
            retorno.put("eventoColaborador", eventoColaborador);
            retorno.put("tipoRemuneracao", (short) 2);
            return retorno;
        } else {
            // A fixed entry that ends exactly on periodoFinal matches here first, so that equal
            // date yields 0, not 1. For example, dataFinal and periodoFinal both the 31st give 0,
            // while a dataFinal of the 15th falls through and gives 1.
            hql = " select evt "
                    + " from EventoColaborador evt "
                    + " where "
                    + " evt.identificador = :idEvento "
                    + " and "
                    + " evt.eventoFixo = :sim "
                    + "  and "
                    + "  (evt.dataFinal is null or evt.dataFinal >= :periodoFinal)";
            eventoColaborador = (EventoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setShort("sim", (short) 1)
                    .setLong("idEvento", idEventoColaborador)
                    .setDate("periodoFinal", periodoFinal).uniqueResult();
            if (eventoColaborador != null) {
                retorno.put("eventoColaborador", eventoColaborador);
                retorno.put("tipoRemuneracao", (short) 0);
                return retorno;
            } else {
                // A null dataFinal never satisfies <=, but such entries were already taken by the
                // previous query.
                hql = " select evt "
                        + " from EventoColaborador evt "
                        + " where "
                        + " evt.identificador = :idEvento "
                        + " and "
                        + " evt.eventoFixo = :sim "
                        + " and "
                        + " evt.dataFinal <= :periodoFinal ";
                eventoColaborador = (EventoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql)
                        .setLong("idEvento", idEventoColaborador)
                        .setShort("sim", (short) 1)
                        .setDate("periodoFinal", periodoFinal).uniqueResult();
                if (eventoColaborador != null) {
                    retorno.put("eventoColaborador", eventoColaborador);
                    retorno.put("tipoRemuneracao", (short) 1);
                    return retorno;
                }
            }
        }
        // Reached only when no entry has this id or its eventoFixo is neither 0 nor 1, because a
        // fixed entry always meets one of the two date conditions above.
        throw new ExceptionService("Erro com as configurações do Evento Colaborador id: " + idEventoColaborador.toString());
    }

    /**
     * The next code is the highest existing codigo plus one. With no Evento rows, max is null and
     * so is the result.
     */
    public Long findProxCodigoEvento() {
        String hql = " select max(evento.codigo)+1 "
                + " from Evento evento";
        return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
    }
}
