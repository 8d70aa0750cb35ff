package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemRecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

import org.hibernate.Session;

/**
 * The payroll side of a complementary termination for eSocial: the earlier payrolls' events and
 * taxes, and the taxes due on the complementary values of each period.
 */
public class ServiceRecisaoComplementarEsocial extends Service {

    /**
     * The payroll values of "colaborador" in the assessment periods from "periodoInicial" to
     * "periodoFinal", of the events that compose the collective agreement, one map per period and
     * event: PERIODO (the assessment period), TP_EVENTO and VALOR (the sum).
     */
    public List buscarEventoRecCompEsocial(CoreRequestContext request) {
        Session session = CoreBdUtil.getInstance().getSession();
        List<Object[]> somas = session
                .createQuery("select a.periodoApuracao, tp.identificador, sum(i.valor) from ItemMovimentoFolha i join i.eventoColaborador e"
                        + " join e.tipoCalculoEvento tp join i.movimentoFolha m join m.aberturaPeriodo a"
                        + " where m.colaborador = :colaborador and a.periodoApuracao between :inicio and :fim and tp.compoeDissidioColetivo = :sim"
                        + " group by a.periodoApuracao, tp.identificador order by a.periodoApuracao")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("inicio", request.getAttribute("periodoInicial"))
                .setParameter("fim", request.getAttribute("periodoFinal"))
                .setParameter("sim", (short) 1)
                .list();
        List ret = new ArrayList();
        for (Object[] s : somas) {
            HashMap h = new HashMap();
            h.put("PERIODO", s[0]);
            h.put("TP_EVENTO", session.get(TipoCalculoEvento.class, (Long) s[1]));
            h.put("VALOR", s[2] != null ? ((Number) s[2]).doubleValue() : 0d);
            ret.add(h);
        }
        return ret;
    }

    /**
     * The INSS and IRRF bases and values of the collaborator's payrolls of the assessment period
     * (BC_INSS, VLR_INSS, BC_INSS_DEC, VLR_INSS_DEC, VLR_IRRF, VLR_IRRF_DEC; the payroll keeps no
     * IRRF base, so BC_IRRF and BC_IRRF_DEC stay out); null when it has none.
     */
    public HashMap findBasesValoresInssIrrf(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodoApuracao");
        Object[] s = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m), sum(m.bcInssSalario), sum(m.vrInssSalario), sum(m.bcInss13Sal), sum(m.vrInss13Sal),"
                        + " sum(m.vrIrrfSalario), sum(m.vrIrrf13Sal) from MovimentoFolha m"
                        + " where m.colaborador = :colaborador and m.aberturaPeriodo.periodoApuracao = :periodo")
                .setParameter("colaborador", colaborador)
                .setParameter("periodo", periodo)
                .uniqueResult();
        if (s == null || ((Number) s[0]).longValue() == 0) {
            return null;
        }
        HashMap h = new HashMap();
        h.put("BC_INSS", toDouble(s[1]));
        h.put("VLR_INSS", toDouble(s[2]));
        h.put("BC_INSS_DEC", toDouble(s[3]));
        h.put("VLR_INSS_DEC", toDouble(s[4]));
        h.put("VLR_IRRF", toDouble(s[5]));
        h.put("VLR_IRRF_DEC", toDouble(s[6]));
        return h;
    }

    /**
     * For each period of "listaValores": the bases are the previous bases plus the complementary
     * values with incidence (earnings add, deductions subtract; 13th salary apart), and each tax is
     * the table's tax on the new base less the tax already paid (never below zero). INSS uses the
     * table of the period, IRRF the table of "dataPagamento", as the termination's own
     * calculation does.
     */
    public List calcularImpostoValoresComplementar(CoreRequestContext request) throws ExceptionService {
        List<RecisaoComplementarPeriodo> lista = (List<RecisaoComplementarPeriodo>) request.getAttribute("listaValores");
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF tabelaIrrf = new TabelaIRRFService().findTabelaPorDataPagamento(r);
        if (tabelaIrrf == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela IRRF neste período");
        }
        for (RecisaoComplementarPeriodo p : lista) {
            r = new CoreRequestContext();
            r.setAttribute("periodoInicial", p.getPeriodo());
            r.setAttribute("periodoFinal", p.getPeriodo());
            TabelaINSS tabelaInss = new TabelaINSSService().findTabelaPorPeriodo(r);
            if (tabelaInss == null) {
                throw new ExceptionService("Primeiro cadastre uma Tabela INSS neste período");
            }
            double bcInss = 0, bcInssDec = 0, bcIrrf = 0, bcIrrfDec = 0;
            for (ItemRecisaoComplementarPeriodo i : p.getRecisaoPeriodo()) {
                TipoCalculoEvento tp = i.getTipoCalculoEvento();
                double valor = i.getValor() != null ? i.getValor() : 0d;
                if (tp.getEvento().getTipoEvento() == EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()) {
                    valor = -valor;
                }
                boolean dec = tp.getTipoCalculo() != null && tp.getTipoCalculo().getTipoFolha() != null
                        && tp.getTipoCalculo().getTipoFolha() == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue();
                if (isSim(tp.getIncidenciaInss())) {
                    if (dec) {
                        bcInssDec += valor;
                    } else {
                        bcInss += valor;
                    }
                }
                if (isSim(tp.getIncidenciaIrrf())) {
                    if (dec) {
                        bcIrrfDec += valor;
                    } else {
                        bcIrrf += valor;
                    }
                }
            }
            p.setBaseInss(arredondar(nvl(p.getBaseInssAnterior()) + bcInss));
            p.setVrInss(diferenca(inss(p.getBaseInss(), tabelaInss), p.getVrInssAnterior()));
            p.setBaseInssDec(arredondar(nvl(p.getBaseInssDecAnterior()) + bcInssDec));
            p.setVrInssDec(diferenca(inss(p.getBaseInssDec(), tabelaInss), p.getVrInssdecAnterior()));
            double deducaoDependentes = nvl(tabelaIrrf.getVrDeducaoPorDependente()) * (p.getNrDepIrrf() != null ? p.getNrDepIrrf() : 0);
            p.setBaseIrrf(arredondar(nvl(p.getBaseIrrfAnterior()) + bcIrrf - p.getVrInss()));
            p.setVrIrrf(diferenca(irrf(p.getBaseIrrf() - deducaoDependentes, tabelaIrrf), p.getVrIrrfAnterior()));
            p.setBaseIrrfDec(arredondar(nvl(p.getBaseIrrfDecAnterior()) + bcIrrfDec - p.getVrInssDec()));
            p.setVrIrrfDec(diferenca(irrf(p.getBaseIrrfDec() - deducaoDependentes, tabelaIrrf), p.getVrIrrfDecAnterior()));
        }
        return lista;
    }

    // The rate of the first bracket above the base on the whole base; above every bracket, the top
    // rate on the ceiling.
    private static double inss(double base, TabelaINSS tabela) {
        if (base <= 0) {
            return 0d;
        }
        ItemTabelaINSS ultimo = null;
        for (Object o : tabela.getItensTabelaINSS()) {
            ItemTabelaINSS i = (ItemTabelaINSS) o;
            if (i.getValorAte() > base) {
                return arredondar(base * i.getAliquotaInss() / 100);
            }
            ultimo = i;
        }
        return ultimo == null ? 0d : arredondar(nvl(tabela.getVrLimiteMaximoInss()) * ultimo.getAliquotaInss() / 100);
    }

    // The bracket's rate less its deduction; zero under the table's minimum.
    private static double irrf(double base, TabelaIRRF tabela) {
        if (base <= 0) {
            return 0d;
        }
        ItemTabelaIRRF faixa = null;
        for (Object o : tabela.getItensTabela()) {
            faixa = (ItemTabelaIRRF) o;
            if (faixa.getValorAte() > base) {
                break;
            }
        }
        if (faixa == null) {
            return 0d;
        }
        double valor = base * faixa.getAliquota() / 100 - nvl(faixa.getVrDeducao());
        return valor < nvl(tabela.getVrMinimoADescontar()) ? 0d : arredondar(valor);
    }

    private static double diferenca(double devido, Double pago) {
        return Math.max(0d, arredondar(devido - nvl(pago)));
    }

    private static boolean isSim(Short flag) {
        return flag != null && flag == 1;
    }

    private static double nvl(Double valor) {
        return valor != null ? valor : 0d;
    }

    private static Double toDouble(Object valor) {
        return valor != null ? ((Number) valor).doubleValue() : 0d;
    }

    private static double arredondar(double valor) {
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }
}
