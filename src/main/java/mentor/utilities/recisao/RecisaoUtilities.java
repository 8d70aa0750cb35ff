/*
 * Computes the tax and payable figures of a Recisao and evaluates the formulas of its events.
 * calculoImpostosRecisao is the main path: it initializes the item graph and counts IRRF
 * dependents. It then builds the INSS bases from the items and computes regular and 13th-salary
 * INSS, feeding the negated INSS into the IRRF base. Finally it totals proventos and descontos and
 * writes the net amount into the item whose event code is 1019; these tax steps share one HashMap
 * of intermediate bases, so their order is fixed. The formula evaluators give each @token@ of an
 * event formula a numeric value taken from the Recisao, the collaborator or other events,
 * recursing into referenced events, and evaluate the result with a JEP parser. Other helpers
 * append generated items to the Recisao's item list, compute averages for indemnified amounts, and
 * fill placeholders in printed severance text.
 */
package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PreEventoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoRecisaoContratual;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.recisao.verbasrecisorias.vo.VerbasRescisoriasImpressao;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.recisao.ServiceRecisao;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.recisao.exceptions.TipoRecisaoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Hibernate;
import org.nfunk.jep.JEP;

/**
 * Holds only static methods and no fields, so no state is shared between calls beyond the Recisao
 * objects passed in and the services and DAOs they consult.
 */
public class RecisaoUtilities {

    /**
     * Only copies the six arguments onto a new MediaRecisaoColaborador; nothing is checked or
     * persisted, so null arguments are stored as given.
     */
    public static MediaRecisaoColaborador createMediaRecisao(TipoCalculoEvento evento, Double referencia, Double valor, Short informarValor, Short tipoEvento, Short tipoMedia) {
        MediaRecisaoColaborador media = new MediaRecisaoColaborador();
        media.setTipoCalculoEvento(evento);
        media.setReferencia(referencia);
        media.setValor(valor);
        media.setInformarValor(informarValor);
        media.setTipoEvento(tipoEvento);
        media.setTipoMedia(tipoMedia);
        return media;
    }

    public static HashMap getValor13FeriasPagoRecisao(List medias, Recisao recisao) {
        // Each average goes into one bucket at most: mediaFerias 1 or 2 sends it to vacations even
        // when it is also flagged for the 13th, and only otherwise does media13Salario 1 or 12
        // send it to the 13th. Both results use nrAvosFerias as the number of twelfths, not
        // nrAvosDec.
        HashMap h = new HashMap();
        Double mediaFerias = 0.0;
        Double media13 = 0.0;
        Colaborador c = recisao.getColaborador();
        Double nrAvos = recisao.getNrAvosFerias();
        for (Object obj : medias) {
            MediaRecisaoColaborador mediaRecisao = (MediaRecisaoColaborador) obj;
            if (mediaRecisao.getTipoCalculoEvento().getMediaFerias().equals((short) 1)
                    || mediaRecisao.getTipoCalculoEvento().getMediaFerias().equals((short) 2)) {
                mediaFerias += mediaRecisao.getValor();
            } else {
                if (mediaRecisao.getTipoCalculoEvento().getMedia13Salario().equals((short) 1)
                        || mediaRecisao.getTipoCalculoEvento().getMedia13Salario().equals((short) 12)) {
                    media13 += mediaRecisao.getValor();
                }
            }
        }
        // Example: maiorSalario 3000.00, media13 600.00 and 6 avos give ((3000 + 600) / 12) * 6 =
        // 1800.00, rounded to two places.
        h.put("VALOR_PAGO_13_RECISAO", ContatoFormatUtil.arrredondarNumero(((recisao.getMaiorSalario() + media13) / 12.0) * nrAvos, 2));
        h.put("VALOR_PAGO_FERIAS", ContatoFormatUtil.arrredondarNumero(((recisao.getMaiorSalario() + mediaFerias) / 12.0) * nrAvos, 2));
        return h;
    }

    public static TipoRecisaoContratual finderTipoRecisao(Long id) throws ExceptionService, TipoRecisaoNotFoundException {
        // A null id opens the interactive finder, a positive id is read by primary key, and zero
        // or a negative id skips both lookups. Any path that leaves recisao null, including those
        // ids, ends in TipoRecisaoNotFoundException.
        TipoRecisaoContratual recisao = null;
        if (id == null) {
            recisao = (TipoRecisaoContratual) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoRecisao());
        } else {
            if (id > 0) {
                recisao = (TipoRecisaoContratual) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTipoRecisao(), id);
            }
        }
        if (recisao == null) {
            throw new TipoRecisaoNotFoundException("Recisão Não encontrada");
        }
        return recisao;
    }

    //************************************************
    // Calculo principal 
    //************************************************
    public static Recisao calculoImpostosRecisao(Recisao vo) throws ExceptionService {
        // The order is required: items must be initialized before the dependents count and the tax
        // steps read their event chains, and the totals read the INSS and IRRF values the tax step
        // has just stored on vo. The same vo is modified in place and returned.
        inicializarRecisao(vo);
        vo.setNrDependentes(getNrDependentesIrrf(vo));
        calcularImpostosRecisao(vo);
        calcularTotalizadores(vo);
        return vo;
    }

    //************************************************
    // Numero de Dependentes 
    //************************************************
    private static Short getNrDependentesIrrf(Recisao vo) throws ExceptionService {
        // Dependents are counted as of the dismissal date; the list size is narrowed to short and
        // later multiplied by the IRRF table's deduction per dependent.
        HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);
        List deps = helper.build(vo.getColaborador()).getDependentesIRRF(vo.getDataDemissao());
        return (short) deps.size();
    }

    //************************************************
    // Inicializacao do objeto rescisão
    //************************************************
    private static void inicializarRecisao(Recisao vo) throws ExceptionService {
        // The Recisao is initialized (depth 1) only while it is still an uninitialized Hibernate
        // proxy. Each item and every link down to the event and its tipo calculo is then
        // initialized unconditionally, because the base and total loops dereference that whole
        // chain.
        if (!Hibernate.isInitialized(vo)) {
            Service.initialize(DAOFactory.getInstance().getDAORecisao(), vo, 1);
        }
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item, 0);
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador(), 0);
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador().getTipoCalculoEvento(), 0);
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), 0);
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo(), 0);
        }
    }

    //************************************************
    // Calculo de INSS e IRRF
    //************************************************
    private static void calcularImpostosRecisao(Recisao vo) throws ExceptionService {
        // One map carries the intermediate bases from the INSS step to the IRRF step. INSS must
        // run first because its last step leaves the negated INSS amounts under BC_RECISAO_IRRF,
        // where the IRRF base starts. The INSS table is chosen by the leave date, used as both
        // ends of the period, and the IRRF table by the payment date.
        HashMap h = new HashMap();
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(vo.getDataAfastamento(), vo.getDataAfastamento());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getDataPagamento());
        calcularImpostoInss(vo, h, tabelaInss);
        calcularImpostoIrrf(vo, h, tabelaIrrf);
    }

    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        // When the service finds no table, the user sees an error dialog and a RuntimeException
        // with no message aborts the whole calculation, so the caller gets no Recisao back.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela INSS neste período");
            throw new RuntimeException();
        }
        return t;
    }

    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        // Same failure behaviour as the INSS lookup: error dialog, then a RuntimeException that
        // ends the calculation.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela IRRF neste período");
            throw new RuntimeException();
        }
        return t;
    }

    //************************************************
    // Calculo base e calculo INSS
    //************************************************
    private static void calcularImpostoInss(Recisao vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        // calcularBaseCalculoInss fills and returns the same map instance, so the reassignment
        // still points at the caller's map. The 13th-salary step runs last and overwrites
        // BC_RECISAO_IRRF with both INSS amounts.
        h = calcularBaseCalculoInss(vo, h);
        calcularInssRecisao(vo, h, tabelaInss);
        calcularInssRecisao13(vo, h, tabelaInss);
    }

    private static HashMap calcularBaseCalculoInss(Recisao vo, HashMap h) {
        // Only items whose tipo has INSS incidence 1 count. Payroll-sheet items split into
        // provento and desconto sums, 13th-salary items likewise, and items of any other sheet or
        // event type add nothing. Each base is provento minus desconto rounded to two places, e.g.
        // 3200.00 minus 200.00 gives BC_INSS_RECISAO 3000.00; a base goes negative when descontos
        // exceed proventos.
        Double bcInssProvento = 0.0;
        Double bcInssDesconto = 0.0;
        Double bcInssProvendo13 = 0.0;
        Double bcInssDesconto13 = 0.0;
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                bcInssProvento += item.getValor();
            } else {
                if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                        && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                        && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                    bcInssDesconto += item.getValor();
                }
            }
            if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
                    || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                bcInssDesconto13 += item.getValor();
            } else {
                if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
                        && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                        && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    bcInssProvendo13 += item.getValor();
                }
            }
        }
        h.put("BC_INSS_RECISAO", contatocore.util.ContatoFormatUtil.arrredondarNumero(bcInssProvento - bcInssDesconto, 2));
        h.put("BC_IRRF_RECISAO", 0.0);
        h.put("BC_INSS_RECISAO_13", contatocore.util.ContatoFormatUtil.arrredondarNumero(bcInssProvendo13 - bcInssDesconto13, 2));
        return h;
    }

    private static void calcularInssRecisao(Recisao vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        // The rate depends on collaborator type: EMPREGADO, MENOR_APRENDIZ, DOMESTICO and RURAL
        // use the bracket table; AUTONOMO, AUTONOMO_FRETE and SOCIO_DIRETOR always take the rate
        // of the item the service returns as highest; any other type keeps rate 0.
        Double bcInssRecisao = (Double) h.get("BC_INSS_RECISAO");
        Double bcInssRecisaoCalculo = bcInssRecisao;
        Double aliquotaInss = 0.0;
        if (colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.EMPREGADO.getValue()
                || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.MENOR_APRENDIZ.getValue()
                || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.DOMESTICO.getValue()
                || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.RURAL.getValue()) {
            // The first item in list order whose valorAte exceeds the base gives the rate, so the
            // items must be ordered by ascending valorAte. With brackets up to 1500, 2500 and
            // 3500, a base of 2000 stops at the 2500 item.
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() > bcInssRecisaoCalculo) {
                    aliquotaInss = i.getAliquotaInss();
                    break;
                }
            }
            // A rate still at 0.0 means no bracket exceeded the base, or the matching bracket had
            // rate 0. The highest item is then used and the amount is computed on the table's
            // maximum limit instead of the base, e.g. a base of 9000 over a limit of 7000 is taxed
            // as 7000, while bcInss still stores 9000.
            if (aliquotaInss.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss();
                bcInssRecisaoCalculo = i.getTabelaINSS().getVrLimiteMaximoInss();
            }
        } else {
            if (colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.AUTONOMO.getValue()
                    || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()
                    || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss();
            }
        }
        // A base of exactly zero clears all three fields. Otherwise the amount is the base, or the
        // capped base, times the rate as a percentage, rounded: 3000.00 at 9 percent gives 270.00.
        if (bcInssRecisao == 0.0) {
            vo.setBcInss(0.0);
            vo.setAliquotaInss(0.0);
            vo.setVlrInss(0.0);
        } else {
            vo.setBcInss(bcInssRecisao);
            vo.setAliquotaInss(aliquotaInss);
            vo.setVlrInss(contatocore.util.ContatoFormatUtil.arrredondarNumero(bcInssRecisaoCalculo * (aliquotaInss / 100), 2));
        }
        // calcularInssRecisao13 replaces this entry right after, so the IRRF base always starts
        // from the negated sum of both INSS amounts.
        h.put("BC_RECISAO_IRRF", vo.getVlrInss() * -1);
        h.put("VR_RECISAO_INSS", vo.getVlrInss());
    }

    //************************************************
    // Calculo base e calculo IRRF
    //************************************************            
    private static void calcularImpostoIrrf(Recisao vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        // The base must be built before the bracket lookup; like the INSS base builder, it returns
        // the same map it received.
        h = calcularBaseCalculoIrrf(vo, h);
        calcularIrrfRecisao(vo, h, tabelaIrrf);
    }

    private static HashMap calcularBaseCalculoIrrf(Recisao vo, HashMap h) {
        // Starts from BC_RECISAO_IRRF, which holds minus the regular plus 13th INSS. Proventos
        // count from both the payroll and 13th-salary sheets, but descontos only from the payroll
        // sheet, and IRRF incidence must be 1 in both cases. Example: proventos 5000.00, INSS
        // entry -500.00 and descontos 100.00 give 4400.00.
        Double bcIrrfProvento = 0.0;
        Double bcIrrfInss = (Double) h.get("BC_RECISAO_IRRF");
        Double bcIrrfDesconto = 0.0;
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                bcIrrfProvento += item.getValor();
            } else {
                if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                        && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                        && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                    bcIrrfDesconto += item.getValor();
                }
            }
        }
        h.put("BC_RECISAO_IRRF", ContatoFormatUtil.arrredondarNumero(bcIrrfProvento + bcIrrfInss - bcIrrfDesconto, 2));
        return h;
    }

    private static void calcularIrrfRecisao(Recisao vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        // Dependents are subtracted from the map value, e.g. 4400.00 minus 2 dependents at 189.59
        // gives 4020.82. When the result is zero or negative no bracket is searched, rate and
        // deduction stay 0, and the tax computed below is 0.
        Double bcIrrfRecisao = (Double) h.get("BC_RECISAO_IRRF") - vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente();
        Double aliquotaIrrf = 0.0;
        Double vrDeducao = 0.0;
        boolean faixaEncontrada = false;
        if (bcIrrfRecisao > 0) {
            // The first bracket in list order whose valorAte exceeds the base supplies both rate
            // and deduction, so the items must be sorted by ascending valorAte.
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrfRecisao) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            // When no bracket covered the base, the fallback asks the service for
            // findItemTabelaMaiorIndice.
            if (!faixaEncontrada) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }
        // bcIrrf is stored even when negative. The tax is base times rate percent minus the
        // bracket deduction, and a result below the table's minimum becomes 0.0: 4020.82 at 22.5
        // percent minus 651.73 gives 252.95, kept only if the minimum is not above it.
        vo.setBcIrrf(contatocore.util.ContatoFormatUtil.arrredondarNumero(bcIrrfRecisao, 2));
        vo.setAliquotaIrrf(aliquotaIrrf);
        Double verifica = bcIrrfRecisao * (aliquotaIrrf / 100) - vrDeducao;
        if (verifica < tabelaIrrf.getVrMinimoADescontar()) {
            vo.setVrlIrrf(0.0);
        } else {
            vo.setVrlIrrf(contatocore.util.ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }
    }

    //************************************************
    // Totalizadores
    //************************************************
    private static void calcularTotalizadores(Recisao vo) throws ExceptionService {
        // Desconto items add to the discount total except the event with code 1019, which
        // setarEventoLiquidoRecisao overwrites with the net value at the end, so its previous
        // value does not feed into the new net. Items that are neither provento nor desconto are
        // ignored.
        Double vlrTotalDesconto = 0.0;
        Double vlrTotalProvento = 0.0;
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                if (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019l)) {
                    vlrTotalDesconto += item.getValor();
                }
            } else {
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    vlrTotalProvento += item.getValor();
                }
            }
        }
        vlrTotalProvento = contatocore.util.ContatoFormatUtil.arrredondarNumero(vlrTotalProvento, 2);
        vlrTotalDesconto = contatocore.util.ContatoFormatUtil.arrredondarNumero(vlrTotalDesconto, 2);
        vo.setVlrProventos(vlrTotalProvento);
        // The tax amounts are added on top of the item descontos, so a tax that also exists as a
        // desconto item counts twice. vlrIrrf13 is whatever vo already holds; no method here sets
        // it. Example: proventos 5000.00, descontos 100.00, INSS 500.00 and IRRF 252.95 with zero
        // 13th amounts give descontos 852.95 and net 4147.05.
        vo.setVlrDescontos(vlrTotalDesconto + vo.getVlrInss() + vo.getVlrInss13() + vo.getVlrIrrf13() + vo.getVrlIrrf());
        vo.setVlrLiquido((vo.getVlrProventos() - vo.getVlrDescontos()));
        setarEventoLiquidoRecisao(vo);
    }

    //************************************************
    // Calculo dos eventos
    //************************************************
    public static Double calcularEventosRecisao(Colaborador c, Evento e, Recisao r, Double referencia, Date periodoInicial, Date periodoFinal, Double valorEvento) throws ExceptionService {

        // Each @key@ token of the formula gets a numeric string, which becomes a JEP variable, and
        // the formula is then evaluated and rounded to two places. A null or empty formula returns
        // 0.0. Salary keys use the given period, while counts, averages and avos come from the
        // Recisao.
        Date periodoInicialMovFolha = periodoInicial;
        Date periodoFinalMovFolha = periodoFinal;

        JEP myParser = new JEP();
        if (e.getFormula() != null && !e.getFormula().isEmpty()) {
            List tokens = ToolString.getReplaceTokens(e.getFormula());
            String formulaFinal = e.getFormula();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                // Every assigned value must parse as a double, since each token is converted with
                // new Double after this chain; a null counter on the Recisao makes its toString
                // call throw instead.
                if (s.getChave().equalsIgnoreCase("valor_dia")) {
                    s.setValor(CalculoEventoUtilities.getValorDia(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_horas_por_jornada")) {
                    s.setValor(CalculoEventoUtilities.getDiasLiquidos(c, periodoInicialMovFolha, periodoFinalMovFolha));
                } else if (s.getChave().equalsIgnoreCase("valor_hora")) {
                    s.setValor(CalculoEventoUtilities.getValorHora(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(CalculoEventoUtilities.getSalarioNominal(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario")) {
                    s.setValor(CalculoEventoUtilities.getSalario(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                    s.setValor(r.getNrDiasTrabalhados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                    s.setValor(r.getNrFaltas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_desconto_dsr")) {
                    s.setValor(r.getNrDescontoDSR().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(r.getNrDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(r.getNrDiasferiados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                    s.setValor(r.getDiasUteis().toString());
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(CalculoEventoUtilities.getSalarioMinimo(periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
                    s.setValor(CalculoEventoUtilities.getValorAdiantamento(c, periodoInicial).toString());
                } else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
                    s.setValor(r.getTotalMedia13().toString());
                } else if (s.getChave().equalsIgnoreCase("valor_media_ferias_rescisao")) {
                    s.setValor(getValorMediaFeriasRescisao(r));
                } else if (s.getChave().equalsIgnoreCase("valor_total_media_aviso")) {
                    s.setValor(r.getTotalMediaAviso().toString());
                } else if (s.getChave().equalsIgnoreCase("numero_avos_ferias")) {
                    s.setValor(r.getNrAvosFerias().toString());
                } else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
                    s.setValor(r.getNrAvosDec().toString());
                } else if (s.getChave().equalsIgnoreCase("valor_media_ferias_vencidas")) {
                    s.setValor(getBuscarMediaFeriasVencidas(r));
                } else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
                    s.setValor(r.getTotalMedia13().toString());
                } else if (s.getChave().equalsIgnoreCase("valor_evento")) {
                    s.setValor(valorEvento.toString());
                } else if (s.getChave().equalsIgnoreCase("maior_salario")) {
                    s.setValor(r.getMaiorSalario().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_aviso")) {
                    s.setValor(getCalcularDiasAviso(r));
                } else if (s.getChave().equalsIgnoreCase("total_valores_eventos_fixos")) {
                    s.setValor(getValoresFixosColaborador(r));
                } else if (s.getChave().equalsIgnoreCase("valores_agregados_dec")) {
                    s.setValor(getValoresAgregadosDec(r));
                } else if (s.getChave().equalsIgnoreCase("valores_agregados_indenizados_ferias")) {
                    s.setValor(getValoresAgregadosFerias(r));
                } else if (s.getChave().equalsIgnoreCase("valores_agregados_indenizados_aviso")) {
                    s.setValor(getValoresAgregadosAviso(r));
                } else if (s.getChave().equalsIgnoreCase("avos_rescisao_indenizada")) {
                    s.setValor(getAvosRescisaoIndenizada(r));
                } else if (s.getChave().equalsIgnoreCase("total_eventos_dsr_hora_extra")) {
                    s.setValor(getTotalEventosHoraExtra(r));
                } else if (s.getChave().equals("salario_mes")) {
                    s.setValor(CalculoEventoUtilities.getSalarioNominal(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("referencia")) {
                    // A null or zero reference is computed from the event's own reference formula
                    // in mode 0, so callers that pass 0.0 get it computed whenever the formula
                    // uses the reference key.
                    if (referencia == null || referencia == 0) {
                        referencia = calcularReferenciaRecisao(c, e, r, 0, new ArrayList<>());
                    }
                    s.setValor(referencia.toString());
                } else {
                    // Any other key is treated as the formula key of another event. The
                    // placeholder is wrapped in parentheses and that event is evaluated
                    // recursively on the dismissal date, with a reference computed in mode 1.
                    // Formulas must not reference each other in a cycle, because each reference
                    // recurses again. A key that matches no event evaluates as 0.0.
                    Evento ev = CalculoEventoUtilities.findEventoFormula(s.getChave());
                    if (ev != null) {
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventosRecisao(c, ev, r, calcularReferenciaRecisao(r.getColaborador(), ev, r, 1, new ArrayList<>()), r.getDataDemissao(), r.getDataDemissao(), 0.0);
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                }
                // Variables are registered under the raw key names, so the text left by
                // clearArrobas must use those same names.
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(CalculoEventoUtilities.clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            return retornoValor;
        } else {
            return 0.0;
        }
    }

    public static Double calcularReferenciaRecisao(Colaborador c, Evento e, Recisao r, Integer tipo, List eventos) throws ExceptionService {
        // Evaluates the event's reference formula instead of its main formula, always with the
        // dismissal date as both period ends, and returns the raw JEP value without rounding. The
        // event is initialized first so its reference text can be read, and a null or empty
        // reference returns 0.0.
        Service.initialize(DAOFactory.getInstance().getEventoDAO(), e, 0);
        Date periodoInicial = r.getDataDemissao();
        Date periodoFinal = r.getDataDemissao();
        JEP myParser = new JEP();
        if (e.getReferencia() != null && !e.getReferencia().isEmpty()) {
            List tokens = ToolString.getReplaceTokens(e.getReferencia());
            String formulaFinal = e.getReferencia();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                if (s.getChave().equalsIgnoreCase("valor_dia")) {
                    s.setValor(CalculoEventoUtilities.getValorDia(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_horas_por_jornada")) {
                    s.setValor(CalculoEventoUtilities.getDiasLiquidos(c, periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("valor_hora")) {
                    s.setValor(CalculoEventoUtilities.getValorHora(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(CalculoEventoUtilities.getSalarioNominal(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario")) {
                    s.setValor(CalculoEventoUtilities.getSalario(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                    s.setValor(r.getNrDiasTrabalhados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                    s.setValor(r.getNrFaltas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_descontos_dsr")) {
                    s.setValor(r.getNrDescontoDSR().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(r.getNrDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(r.getNrDiasferiados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                    s.setValor(r.getDiasUteis().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_aviso")) {
                    // dias_aviso here counts both ends of the notice (getDiasAviso adds 1), while
                    // the formula evaluators use getCalcularDiasAviso without the extra day.
                    s.setValor(getDiasAviso(r));
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(CalculoEventoUtilities.getSalarioMinimo(periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
                    s.setValor(CalculoEventoUtilities.getValorAdiantamento(c, periodoInicial).toString());
                } else if (tipo == 0) {
                    Evento ev = CalculoEventoUtilities.findEventoFormula(s.getChave());
                    if (ev != null) {
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventosRecisao(c, ev, r, 0.0, r.getDataDemissao(), r.getDataDemissao(), 0.0);
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                } else {
                    ItemMovimentoRescisao aux = CalculoEventoUtilities.findEventoColaboradorRescisao(s.getChave(), r.getItemRescisao());
                    if (aux != null) {
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventosRecisao(r.getColaborador(), aux.getEventoColaborador().getTipoCalculoEvento().getEvento(), r, 0.0, r.getDataDemissao(), r.getDataDemissao(), 0.0);
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                }
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(CalculoEventoUtilities.clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            return valor;
        } else {
            return 0.0;
        }
    }

    /**
     * Unlike inicializarRecisao, each link is initialized only when Hibernate still reports it
     * uninitialized, so objects built in memory pass through without a DAO call.
     */
    private static void inicializarItemMovimento(ItemMovimentoRescisao item) throws ExceptionService {
        if (!Hibernate.isInitialized(item)) {
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item, 0);
        }
        if (!Hibernate.isInitialized(item.getEventoColaborador())) {
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador(), 0);
        }
        if (!Hibernate.isInitialized(item.getEventoColaborador().getTipoCalculoEvento())) {
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador().getTipoCalculoEvento(), 0);
        }
        if (!Hibernate.isInitialized(item.getEventoColaborador().getTipoCalculoEvento().getEvento())) {
            Service.initialize(DAOFactory.getInstance().getItemMovimentoFolhaDAO(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), 0);
        }
    }

    //************************************************
    // Calculo base e calculo INSS 13o Salario
    //************************************************
    private static void calcularInssRecisao13(Recisao vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        // Mirrors calcularInssRecisao on the 13th-salary base, with the same table,
        // collaborator-type rules and cap, and writes the ...13 fields of vo.
        Double bcInssRecisao13 = (Double) h.get("BC_INSS_RECISAO_13");
        Double bcInssRecisao13Calculo = bcInssRecisao13;
        Double aliquotaInss13 = 0.0;
        if (colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.EMPREGADO.getValue()
                || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.MENOR_APRENDIZ.getValue()
                || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.DOMESTICO.getValue()
                || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.RURAL.getValue()) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                // The bracket search uses the same first-match-in-list-order rule as the regular
                // INSS, so bracket order matters here too.
                if (i.getValorAte() > bcInssRecisao13) {
                    aliquotaInss13 = i.getAliquotaInss();
                    break;
                }
            }
            // As with the regular INSS, a zero rate switches to the highest item and to the
            // table's maximum limit as the amount base, while bcInss13 keeps the uncapped base.
            if (aliquotaInss13.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss13 = i.getAliquotaInss();
                bcInssRecisao13Calculo = i.getTabelaINSS().getVrLimiteMaximoInss();
            }
        } else {
            if (colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.AUTONOMO.getValue()
                    || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()
                    || colaborador.getTipoColaborador().getIdentificador().longValue() == EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss13 = i.getAliquotaInss();
            }
        }
        if (bcInssRecisao13 == 0.0) {
            vo.setBcInss13(0.0);
            vo.setAliquotaInss13(0.0);
            vo.setVlrInss13(0.0);
        } else {
            vo.setBcInss13(bcInssRecisao13);
            vo.setAliquotaInss13(aliquotaInss13);
            vo.setVlrInss13(contatocore.util.ContatoFormatUtil.arrredondarNumero(bcInssRecisao13Calculo * (aliquotaInss13 / 100), 2));
        }
        // Replaces the entry written by calcularInssRecisao with the negated sum of both INSS
        // amounts: 270.00 and 90.00 give -360.00, which calcularBaseCalculoIrrf adds to the IRRF
        // proventos.
        h.put("BC_RECISAO_IRRF", (vo.getVlrInss() + vo.getVlrInss13()) * -1);
        h.put("VR_RECISAO_INSS", vo.getVlrInss());
    }

    //************************************************
    // Acerto do evento Liquido Rescisao
    //************************************************ 
    private static void setarEventoLiquidoRecisao(Recisao vo) throws ExceptionService {
        // Each item is initialized before its event code is read. Only the first item with code
        // 1019 receives the net value and the loop then stops; without such an item the net exists
        // only on vo.
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            inicializarItemMovimento(item);
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L)) {
                item.setValor(vo.getVlrLiquido());
                break;
            }
        }
    }

    public static Date getDataFinalFerias(Colaborador colaborador) throws ExceptionService {
        // The service answers with a map whose "resul" entry may be an acquisition period,
        // vacation data or a collaborator, each giving a different end date. Any other or missing
        // entry falls back to the admission date of the collaborator passed in.
        HashMap h = (HashMap) ServiceFactory.getPeriodoAqFeriasColabService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", colaborador), "findPeriodoAquisitivoAbertoColaborador");
        Object obj = h.get("resul");

        if (obj instanceof PeriodoAqFeriasColab) {
            PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) obj;
            return periodo.getDataFinal();
        } else if (obj instanceof ColaboradorDadosFerias) {
            ColaboradorDadosFerias colaboradorDados = (ColaboradorDadosFerias) obj;
            return colaboradorDados.getDataFimPeriodo();
        } else if (obj instanceof Colaborador) {
            Colaborador c = (Colaborador) obj;
            return c.getDataAdmissao();
        }
        return colaborador.getDataAdmissao();
    }

    public static Double calcularEventosFixosRecisao(TipoCalculoEvento tipoCalculo, Recisao recisao, Double valorEventoAnterior) throws ExceptionService {
        // Only the listed keys receive values here, and valor_evento carries the value of a
        // previous event. A result that is null, zero or negative returns 0.0, and a positive
        // result is returned without rounding.
        JEP myParser = new JEP();
        String formula = tipoCalculo.getEvento().getFormula();
        List tokens = ToolString.getReplaceTokens(formula);
        for (Object o : tokens) {
            StringToken s = (StringToken) o;
            if (s.getChave().equalsIgnoreCase("valor_evento")) {
                s.setValor(valorEventoAnterior.toString());
            } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                s.setValor(recisao.getNrDiasTrabalhados().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                s.setValor(recisao.getNrFaltas().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_descontos_dsr")) {
                s.setValor(recisao.getNrDescontoDSR().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                s.setValor(recisao.getNrDiasFolgas().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                s.setValor(recisao.getNrDiasferiados().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                s.setValor(recisao.getDiasUteis().toString());
            } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                s.setValor(CalculoEventoUtilities.getSalarioNominal(recisao.getColaborador(), recisao.getDataDemissao()));
            } else if (s.getChave().equalsIgnoreCase("valor_media_ferias_vencidas")) {
                s.setValor(getBuscarMediaFeriasVencidas(recisao));
            }
            myParser.addVariable(s.getChave(), new Double(s.getValor()));
        }
        myParser.parseExpression(CalculoEventoUtilities.clearArrobas(formula));
        Double valor = myParser.getValue();
        if (valor != null && valor > 0.0) {
            return valor;
        } else {
            return 0.0;
        }
    }

    /**
     * The service returns a map whose "resul" entry is examined here. When that entry is none of
     * these types the value is "0".
     */
    private static String getBuscarMediaFeriasVencidas(Recisao r) throws ExceptionService {
        HashMap h = (HashMap) ServiceFactory.getPeriodoAqFeriasColabService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", r.getColaborador()), "findPeriodoAquisitivoAbertoColaborador");
        Object obj = h.get("resul");

        if (obj instanceof PeriodoAqFeriasColab) {
            PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) obj;
            // The date taken from the result starts the span that verificarValorMedias checks,
            // with the dismissal date as its end.
            return verificarValorMedias(periodo.getDataFinal(), r.getDataDemissao(), r);
        } else if (obj instanceof ColaboradorDadosFerias) {
            ColaboradorDadosFerias colaboradorDados = (ColaboradorDadosFerias) obj;
            return verificarValorMedias(colaboradorDados.getDataFimPeriodo(), r.getDataDemissao(), r);
        } else if (obj instanceof Colaborador) {
            Colaborador c = (Colaborador) obj;
            return verificarValorMedias(c.getDataAdmissao(), r.getDataDemissao(), r);
        }
        return "0";
    }

    private static String verificarValorMedias(Date dataBaixa, Date dataAlta, Recisao r) throws ExceptionService {
        // Months between the period end and dismissal are counted inclusively, and twelve or fewer
        // return "0". Above twelve the end date moves forward by the excess, e.g. 15 months moves
        // the dismissal date 3 months later; the service's average for that span then gets
        // maiorSalario added when it is positive.
        Double valor;
        int mes = getDiferencaNumeroMes(dataBaixa, dataAlta);
        if (mes > 12) {
            dataAlta = getNovaDataAlta(dataAlta, mes - 12);
            valor = (Double) ServiceFactory.getServiceRecisao().execute(
                    CoreRequestContext.newInstance().setAttribute("colaborador", r.getColaborador())
                    .setAttribute("dataInicial", dataBaixa).setAttribute("dataFinal", dataAlta), ServiceRecisao.VALOR_MEDIA_FERIAS);
            if (valor > 0) {
                valor += r.getMaiorSalario();
            }
            return valor.toString();
        } else {
            return "0";
        }
    }

    public static List getListaOrdenadaMediaRescisao(List movimentos) {
        // Sorts the given list in place by tipoMedia ascending and returns the same list; null
        // returns null. Collections.sort is stable, so equal tipoMedia values keep their order,
        // and a null tipoMedia makes compareTo throw.
        if (movimentos != null) {
            Collections.sort(movimentos, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    MediaRecisaoColaborador m = (MediaRecisaoColaborador) o1;
                    MediaRecisaoColaborador m2 = (MediaRecisaoColaborador) o2;
                    Short tipoMedia1 = m.getTipoMedia();
                    Short tipoMedia2 = m2.getTipoMedia();
                    return tipoMedia1.compareTo(tipoMedia2);
                }
            });
            return movimentos;
        }
        return null;
    }

    private static String getDiasAviso(Recisao r) {
        // Adds 1 to dataDiff so both ends of the notice count: a dataDiff of 29 gives 30.
        Integer difDatas = CalculoEventoUtilities.dataDiff(r.getDataInicioAviso(), r.getDataFimAviso()) + 1;
        return difDatas.toString();
    }

    public static int getDiferencaNumeroMes(Date date1, Date date2) {
        // Counts calendar months from date1's month to date2's month inclusively, ignoring days:
        // January of one year to March of the next gives (12 + 2) + 1 = 15, and two dates in the
        // same month give 1. A date2 one month before date1 gives 0.
        GregorianCalendar g = new GregorianCalendar();
        GregorianCalendar g1 = new GregorianCalendar();
        g.setTime(date1);
        g1.setTime(date2);
        int m1 = (g.get(GregorianCalendar.YEAR) * 12 + g.get(GregorianCalendar.MONTH));
        int m2 = (g1.get(GregorianCalendar.YEAR) * 12 + g1.get(GregorianCalendar.MONTH));
        return m2 - m1 + 1;
    }

    private static Date getNovaDataAlta(Date dataAlta, int i) {
        // GregorianCalendar.add on MONTH clamps the day when the target month is shorter, so the
        // 31st plus one month can land on the 30th or earlier.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAlta);
        g.add(GregorianCalendar.MONTH, i);
        return g.getTime();
    }

    private static String getCalcularDiasAviso(Recisao r) {
        // dataDiff without the +1 of getDiasAviso; this is the dias_aviso value both event-formula
        // evaluators see.
        Integer diasAviso = CalculoEventoUtilities.dataDiff(r.getDataInicioAviso(), r.getDataFimAviso());
        return diasAviso.toString();
    }

    //************************************************
    // Calculo dos eventos
    //************************************************    
    public static Double calcularEventosRecisaoIndenizada(Colaborador c, Evento e, Recisao r, Double referencia, Date periodoInicial, Date periodoFinal, Double valorEvento) throws ExceptionService {

        // Same token evaluation as calcularEventosRecisao, with three differences.
        // dias_trabalhados is fixed at "30". Keys handled only there (fixed-event totals, the
        // aggregated values, avos_rescisao_indenizada, total_eventos_dsr_hora_extra, salario_mes)
        // fall through to the event lookup. Referenced events are evaluated through
        // calcularEventosRecisao with reference 0.0 rather than a computed one.
        Date periodoInicialMovFolha = periodoInicial;
        Date periodoFinalMovFolha = periodoFinal;

        JEP myParser = new JEP();
        if (e.getFormula() != null && !e.getFormula().isEmpty()) {
            List tokens = ToolString.getReplaceTokens(e.getFormula());
            String formulaFinal = e.getFormula();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                if (s.getChave().equalsIgnoreCase("valor_dia")) {
                    s.setValor(CalculoEventoUtilities.getValorDia(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_horas_por_jornada")) {
                    s.setValor(CalculoEventoUtilities.getDiasLiquidos(c, periodoInicialMovFolha, periodoFinalMovFolha));
                } else if (s.getChave().equalsIgnoreCase("valor_hora")) {
                    s.setValor(CalculoEventoUtilities.getValorHora(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(CalculoEventoUtilities.getSalarioNominal(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario")) {
                    s.setValor(CalculoEventoUtilities.getSalario(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                    s.setValor("30");
                } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                    s.setValor(r.getNrFaltas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_desconto_dsr")) {
                    s.setValor(r.getNrDescontoDSR().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(r.getNrDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(r.getNrDiasferiados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                    s.setValor(r.getDiasUteis().toString());
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(CalculoEventoUtilities.getSalarioMinimo(periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
                    s.setValor(CalculoEventoUtilities.getValorAdiantamento(c, periodoInicial).toString());
                } else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
                    s.setValor(r.getTotalMedia13().toString());
                } else if (s.getChave().equalsIgnoreCase("valor_media_ferias_rescisao")) {
                    s.setValor(getValorMediaFeriasRescisao(r));
                } else if (s.getChave().equalsIgnoreCase("valor_total_media_aviso")) {
                    s.setValor(r.getTotalMediaAviso().toString());
                } else if (s.getChave().equalsIgnoreCase("numero_avos_ferias")) {
                    s.setValor(r.getNrAvosFerias().toString());
                } else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
                    s.setValor(r.getNrAvosDec().toString());
                } else if (s.getChave().equalsIgnoreCase("valor_media_ferias_vencidas")) {
                    s.setValor(getBuscarMediaFeriasVencidas(r));
                } else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
                    s.setValor(r.getTotalMedia13().toString());
                } else if (s.getChave().equalsIgnoreCase("valor_evento")) {
                    s.setValor(valorEvento.toString());
                } else if (s.getChave().equalsIgnoreCase("maior_salario")) {
                    s.setValor(r.getMaiorSalario().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_aviso")) {
                    s.setValor(getCalcularDiasAviso(r));
                } else if (s.getChave().equalsIgnoreCase("referencia")) {
                    if (referencia == null || referencia == 0) {
                        referencia = calcularReferenciaRecisao(c, e, r, 0, new ArrayList<>());
                    }
                    s.setValor(referencia.toString());
                } else {
                    Evento ev = CalculoEventoUtilities.findEventoFormula(s.getChave());
                    if (ev != null) {
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventosRecisao(c, ev, r, 0.0, r.getDataDemissao(), r.getDataDemissao(), 0.0);
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                }
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(CalculoEventoUtilities.clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            return retornoValor;
        } else {
            return 0.0;
        }
    }

    public static void getArredMesAntAdiantamentoSalario(Recisao vo) throws ExceptionService {
        // The advance step runs before the previous-month rounding step. Each appends at most one
        // item and nothing here removes existing ones, so calling this twice adds the items twice.
        getAdiantamentoSalario(vo);
        getArredondamentoMesAnterior(vo);
    }

    private static void getArredondamentoMesAnterior(Recisao vo) throws ExceptionService {
        // The service returns a PreEventoColaborador or null. When present, its origin item's
        // value becomes a new item with reference 0.0 and informarValor 1, on an event typed with
        // the tipo from getTipoCalculoEventoArredMesAnterior.
        PreEventoColaborador pre = (PreEventoColaborador) ServiceFactory.getServiceRecisao()
                .execute(CoreRequestContext.newInstance().setAttribute("RESCISAO", vo), ServiceRecisao.FIND_ARRED_MES_ANTERIOR_RESCISAO);
        if (pre != null) {
            EventoColaborador e = createEventoColaboradorMesAnterior(vo);
            ItemMovimentoRescisao itemMovDestino = createItemMovimentoFolhaArredondamento(vo, e, pre.getItemOrigem().getValor(), 0.0, (short) 1);
            vo.getItemRescisao().add(itemMovDestino);
        }
    }

    private static EventoColaborador createEventoColaboradorMesAnterior(Recisao vo) {
        // The event exists only in memory: it is bound to the collaborator, dated on the dismissal
        // day at both ends, and carries a zero value.
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getDataDemissao());
        eventoC.setDataFinal(vo.getDataDemissao());
        eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior());
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getValue());
        eventoC.setValor(0.0);
        return eventoC;
    }

    public static ItemMovimentoRescisao createItemMovimentoFolhaArredondamento(Recisao vo, EventoColaborador e, Double valorItem, Double referencia, Short infomarValor) throws ExceptionService {
        // Builds an in-memory item tied to vo, with the value rounded to two places, then
        // initializes whatever links of its event chain are still proxies. The item is not added
        // to vo; callers do that.
        ItemMovimentoRescisao i = new ItemMovimentoRescisao();
        i.setRecisao(vo);
        valorItem = ContatoFormatUtil.arrredondarNumero(valorItem, 2);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor(infomarValor);
        i.setEventoColaborador(e);
        inicializarItemMovimento(i);
        return i;
    }

    private static void getAdiantamentoSalario(Recisao vo) throws ExceptionService {
        // Only a positive amount from the service creates an item; null or zero adds nothing. The
        // event and its tipo are initialized through the generic DAO before the item is built, and
        // setValor then replaces the rounded value with the amount as the service returned it.
        Double valorPagAdiantamento = (Double) ServiceFactory.getServiceRecisao()
                .execute(CoreRequestContext.newInstance().setAttribute("RESCISAO", vo), ServiceRecisao.FIND_DESCONTO_ADIANT_SALARIO);
        if (valorPagAdiantamento != null && valorPagAdiantamento > 0) {
            EventoColaborador event = createEventoColaborador(vo);
            Service.initialize(BaseDAO.GENERIC_DAO, event, 1);
            Service.initialize(BaseDAO.GENERIC_DAO, event.getTipoCalculoEvento(), 1);
            ItemMovimentoRescisao item = createItemMovimentoFolhaArredondamento(vo, event, valorPagAdiantamento, 0.0, (short) 1);
            item.setValor(valorPagAdiantamento);
            vo.getItemRescisao().add(item);
        }
    }

    private static EventoColaborador createEventoColaborador(Recisao vo) {
        // Same shape as createEventoColaboradorMesAnterior, typed with the tipo from
        // getTipoCalculoDescAdiantamentoSalario.
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getDataDemissao());
        eventoC.setDataFinal(vo.getDataDemissao());
        eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario());
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getValue());
        eventoC.setValor(0.0);
        return eventoC;
    }

    private static String getValoresFixosColaborador(Recisao vo) throws ExceptionService {
        // Sums the collaborator's fixed provento events from the service, skipping event codes 1,
        // 2 and 3. A positive stored value is added as is; otherwise the event's formula is
        // evaluated, but only when a formula exists and mediaAvisoPrevio is 2. For example, fixed
        // values 300.00 and 0, where the second formula gives 150.00, total 450.00.
        Double valorTotal = 0.0;
        List eventosFixos = (List) ServiceFactory.getServiceRecisao()
                .execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", vo.getColaborador()), ServiceRecisao.FIND_EVENTOS_FIXOS_PROVENTOS);
        for (Object obj : eventosFixos) {
            EventoColaborador evt = (EventoColaborador) obj;
            inicializarEventosColaboradores(evt);
            if (!evt.getTipoCalculoEvento().getEvento().getCodigo().equals(1l)
                    && !evt.getTipoCalculoEvento().getEvento().getCodigo().equals(2l)
                    && !evt.getTipoCalculoEvento().getEvento().getCodigo().equals(3l)) {
                if (evt.getValor() > 0) {
                    valorTotal += evt.getValor();
                } else {
                    if (evt.getTipoCalculoEvento().getEvento().getFormula() != null
                            && !evt.getTipoCalculoEvento().getEvento().getFormula().isEmpty()
                            && evt.getTipoCalculoEvento().getMediaAvisoPrevio().equals((short) 2)) {
                        Double aux = calcularEventosRecisao(vo.getColaborador(), evt.getTipoCalculoEvento().getEvento(), vo, 0.0, vo.getDataDemissao(), vo.getDataDemissao(), 0.0);
                        valorTotal += aux;
                    }
                }
            }
        }
        valorTotal = ContatoFormatUtil.arrredondarNumero(valorTotal, 2);
        return valorTotal.toString();
    }

    private static void inicializarEventosColaboradores(EventoColaborador evt) throws ExceptionService {
        // Initializes the event, its tipo and the base event unconditionally, so the code and
        // formula checks in getValoresFixosColaborador can read them.
        Service.initialize(DAOFactory.getInstance().getEventoColaboradorDAO(), evt, 0);
        Service.initialize(DAOFactory.getInstance().getTipoCalculoEventoDAO(), evt.getTipoCalculoEvento(), 0);
        Service.initialize(DAOFactory.getInstance().getEventoDAO(), evt.getTipoCalculoEvento().getEvento(), 0);
    }

    private static Double getValoresEventosReferencia(Recisao vo) throws ExceptionService {
        // Uses 12 avos after more than a year of service and nrAvosFerias otherwise; both branches
        // delegate to getMediaAvisoIndenizado.
        Double valor = 0.0;
        if (maisDeUmAnoDeTrabalho(vo)) {
            valor = getMediaAvisoIndenizado(vo, 12);
            return valor;
        } else {
            valor = getMediaAvisoIndenizado(vo, vo.getNrAvosFerias().intValue());
            return valor;
        }
    }

    private static boolean maisDeUmAnoDeTrabalho(Recisao vo) {
        // True only when admission is strictly before the date one year before dismissal, so an
        // admission exactly one year earlier counts as not more than a year.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(vo.getDataDemissao());
        g.add(GregorianCalendar.YEAR, -1);
        if (vo.getColaborador().getDataAdmissao().before(g.getTime())) {
            return true;
        }
        return false;
    }

    private static Double getMediaAvisoIndenizado(Recisao vo, Integer avos) {
        // Divides totalMediaAviso by 12 and rounds to two places: 2400.00 gives 200.00.
        return ContatoFormatUtil.arrredondarNumero(vo.getTotalMediaAviso() / 12.0, 2);
    }

    private static String getValoresAgregadosDec(Recisao r) {
        // nrAvosDec, truncated to an integer, is the divisor given to getMediaDecIndenizado.
        Double valor = 0.0;
        valor = getMediaDecIndenizado(r, r.getNrAvosDec().intValue());
        return valor.toString();

    }

    private static String getValoresAgregadosFerias(Recisao r) {
        // Vacation averages are divided by 12 after more than a year of service, otherwise by
        // nrAvosFerias truncated to an integer.
        Double valor = 0.0;
        if (maisDeUmAnoDeTrabalho(r)) {
            valor = getMediaFeriasIndenizado(r, 12);
            return valor.toString();
        } else {
            valor = getMediaFeriasIndenizado(r, r.getNrAvosFerias().intValue());
            return valor.toString();
        }
    }

    private static String getValoresAgregadosAviso(Recisao r) {
        // Both branches return totalMediaAviso divided by 12, rounded to two places.
        Double valor = 0.0;
        if (maisDeUmAnoDeTrabalho(r)) {
            valor = getMediaAvisoIndenizado(r, 12);
            return valor.toString();
        } else {
            valor = getMediaAvisoIndenizado(r, 12);
            return valor.toString();
        }
    }

    private static String getValorMediaFeriasRescisao(Recisao r) {
        // After more than a year of service totalMediaFerias is divided by 12, otherwise by
        // nrAvosFerias: 1800.00 over 6 avos gives 300.00.
        Double valor = 0.0;
        if (maisDeUmAnoDeTrabalho(r)) {
            valor = ContatoFormatUtil.arrredondarNumero(r.getTotalMediaFerias() / 12.0, 2);
            return valor.toString();
        } else {
            valor = ContatoFormatUtil.arrredondarNumero(r.getTotalMediaFerias() / r.getNrAvosFerias(), 2);
            return valor.toString();
        }
    }

    private static String getAvosRescisaoIndenizada(Recisao r) {
        // Returns "2" only when avisoIndenizado is 0 and the inclusive notice length minus one
        // exceeds 30, meaning dataDiff above 30; every other case returns "1", including
        // indemnified notice. Example: a dataDiff of 33 gives 34 days, and 33 > 30 gives "2".
        if (r.getAvisoIndenizado().equals((short) 0)) {
            String aux = getDiasAviso(r);
            Double diasAviso = Double.valueOf(aux);
            if (diasAviso - 1.0 > 30.0) {
                return "2";
            }
        }
        return "1";
    }

    private static Double getMediaDecIndenizado(Recisao vo, Integer avos) {
        // Adds every positive average whose tipoMedia equals the 13th-salary calculation value and
        // every item whose tipo has media13Salario 1, whatever its sign, then divides by avos:
        // 600.00 plus 300.00 over 6 avos gives 150.00.
        Double valorMedias = 0.0;
        for (Object obj : vo.getMediaRecisao()) {
            MediaRecisaoColaborador media = (MediaRecisaoColaborador) obj;
            if (media.getValor() > 0.0
                    && media.getTipoMedia().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
                valorMedias += media.getValor();
            }
        }
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getMedia13Salario().equals((short) 1)) {
                valorMedias = item.getValor() + valorMedias;
            }
        }
        return ContatoFormatUtil.arrredondarNumero(valorMedias / avos, 2);
    }

    private static Double getMediaFeriasIndenizado(Recisao vo, Integer avos) {
        // Works like getMediaDecIndenizado with the vacation calculation value and items with
        // mediaFerias 1, but a total of zero or less returns 0.0 without dividing.
        Double valorMedias = 0.0;
        for (Object obj : vo.getMediaRecisao()) {
            MediaRecisaoColaborador media = (MediaRecisaoColaborador) obj;
            if (media.getValor() > 0.0
                    && media.getTipoMedia().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) {
                valorMedias += media.getValor();
            }
        }
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getMediaFerias().equals((short) 1)) {
                valorMedias = item.getValor() + valorMedias;
            }
        }
        if (valorMedias > 0) {
            return ContatoFormatUtil.arrredondarNumero(valorMedias / avos, 2);
        } else {
            return 0.0;
        }
    }

    public static void getFaltasDSRRecisao(Recisao r, Double vlrFaltas, Double vlrDsr) throws ExceptionService {
        // Absences use the tipo calculo found with argument 4 and DSR the one found with argument
        // 5. Both lookups share one try block, so if the absences tipo is not found the exception
        // is caught with no message and the DSR item is not added either.
        try {
            if (vlrFaltas > 0) {
                TipoCalculoEvento tipoCalculo = EventoUtilities.findTipoCalculoEvento(4l);
                EventoColaborador evt = createEventoColaboradorOutros(r, tipoCalculo);
                ItemMovimentoRescisao item = createItemRescisao(r, vlrFaltas, evt);
                r.getItemRescisao().add(item);
            }
            if (vlrDsr > 0) {
                TipoCalculoEvento tipoCalculo = EventoUtilities.findTipoCalculoEvento(5l);
                EventoColaborador evt = createEventoColaboradorOutros(r, tipoCalculo);
                ItemMovimentoRescisao item = createItemRescisao(r, vlrDsr, evt);
                r.getItemRescisao().add(item);
            }
        } catch (TipoCalculoEventoNotFoundException e) {

        }
    }

    private static EventoColaborador createEventoColaboradorOutros(Recisao vo, TipoCalculoEvento tipoCalculo) {
        // Generic form of the event builders above: the tipo is passed in instead of read from
        // StaticObjects.
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getDataDemissao());
        eventoC.setDataFinal(vo.getDataDemissao());
        eventoC.setTipoCalculoEvento(tipoCalculo);
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getValue());
        eventoC.setValor(0.0);
        return eventoC;
    }

    private static ItemMovimentoRescisao createItemRescisao(Recisao r, Double vlrFaltas, EventoColaborador evt) {
        // The amount passed in, for absences or for DSR, is stored as the reference, with
        // informarValor 0 and value 0.0. The item is neither initialized nor added here.
        ItemMovimentoRescisao item = new ItemMovimentoRescisao();
        item.setEventoColaborador(evt);
        item.setInformarValor((short) 0);
        item.setRecisao(r);
        item.setReferencia(vlrFaltas);
        item.setValor(0.0);
        return item;
    }

    private static String getTotalEventosHoraExtra(Recisao r) {
        // Sums every item whose tipo has compeDRSHoraExtra 1, rounds to two places and returns a
        // string for use as a formula token.
        Double valor = 0.0;
        for (Object obj : r.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getCompeDRSHoraExtra().equals((short) 1)) {
                valor += item.getValor();
            }
        }
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        return valor.toString();
    }

    /**
     * IMPRESSÃO DA VERBA RECISORIA
     */
    public static String getTextoRescisao(String texto, Recisao r, VerbasRescisoriasImpressao verba) {
        // Placeholders are filled first, and then the whole result, including the text around the
        // tokens, is upper-cased.
        return formatarTexto(texto, r, verba).toUpperCase();
    }

    private static String formatarTexto(String texto, Recisao r, VerbasRescisoriasImpressao verba) {
        // Each token value goes into a map under its key, and ToolString.build substitutes them
        // into the text, so keys not handled here keep whatever value the token already had. A
        // blank placeholder is a single space, used when the reference is null or not positive or
        // when a date or the notice length is missing.
        List tokens = ToolString.getReplaceTokens(texto);
        HashMap h = new HashMap();
        for (Object o : tokens) {
            StringToken s = (StringToken) o;
            if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                s.setValor(r.getNrDiasTrabalhados().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                s.setValor(r.getNrFaltas().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_desconto_dsr")) {
                s.setValor(r.getNrDescontoDSR().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                s.setValor(r.getNrDiasFolgas().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                s.setValor(r.getNrDiasferiados().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                s.setValor(r.getDiasUteis().toString());
            } else if (s.getChave().equalsIgnoreCase("numero_avos_ferias")) {
                // Avos are printed truncated to whole numbers: 6.5 prints as 6.
                Integer aux = r.getNrAvosFerias().intValue();
                s.setValor(aux.toString());
            } else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
                Integer aux = r.getNrAvosDec().intValue();
                s.setValor(aux.toString());
            } else if (s.getChave().equalsIgnoreCase("referencia")) {
                if (verba.getReferencia() == null || verba.getReferencia() <= 0) {
                    s.setValor(" ");
                } else {
                    s.setValor(verba.getReferencia().toString());
                }
            } else if (s.getChave().equalsIgnoreCase("avos_rescisao_indenizada")) {
                s.setValor(getAvosRecisaoIndenizado(r));
            } else if (s.getChave().equalsIgnoreCase("inicio_ferias_vencidas")) {
                if (r == null || r.getDataInicialFeriasVencidas() == null) {
                    s.setValor(" ");
                } else {
                    s.setValor(DateUtil.dateToStr(r.getDataInicialFeriasVencidas()));
                }
            } else if (s.getChave().equalsIgnoreCase("final_ferias_vencidas")) {
                if (r == null || r.getDataFinalFeriasVencidas() == null) {
                    s.setValor(" ");
                } else {
                    s.setValor(DateUtil.dateToStr(r.getDataFinalFeriasVencidas()));
                }
            } else if (s.getChave().equalsIgnoreCase("dias_aviso_excedentes")) {
                if (r == null || r.getDiasAviso() == null) {
                    s.setValor(" ");
                } else {
                    // Prints the notice days beyond 30: 36 days gives 6, and shorter notices print
                    // as zero or negative.
                    Integer diasAvisoExcedente = r.getDiasAviso().intValue() - 30;
                    s.setValor(String.valueOf(diasAvisoExcedente));
                }
            }
            h.put(s.getChave(), s.getValor());
        }
        return ToolString.build(texto, h);
    }

    private static String getAvosRecisaoIndenizado(Recisao recisao) {
        // Returns "1" for notices shorter than 45 days and "2" from 45 up. This rule differs from
        // getAvosRescisaoIndenizada, which uses the notice dates and the indemnified flag.
        if (recisao.getDiasAviso() < 45.0) {
            return "1";
        }
        return "2";
    }

}
