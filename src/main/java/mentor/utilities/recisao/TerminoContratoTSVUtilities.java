/*
 * Computes INSS and IRRF tax figures and the provento and desconto totals for a
 * TerminoTrabalhadorSemVinculo record, writing every result back into that record. The public
 * entry first stores the IRRF dependent count. Unless taxes are flagged as entered manually, it
 * then loads the INSS and IRRF tables valid on the payment date and runs INSS before IRRF. The two
 * stages share one HashMap: the INSS stage puts the salary and 13th bases in it and leaves negated
 * INSS amounts under keys the IRRF stage reads to reduce its own bases. Each stage sorts the
 * record's items into salary and 13th-salary proventos and descontos by folha type, incidence flag
 * and event type. Totals are then summed from the items plus the four tax amounts.
 */
package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementorspringcontext.Context;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Holds no fields; every helper is static and only the entry method belongs to an instance, so
 * calls share no state between records.
 */
public class TerminoContratoTSVUtilities {

    /**
     * Mutates vo in place. The dependent count is set before any tax step because both IRRF
     * calculations subtract it times the table's per-dependent deduction. When the manual flag is
     * anything other than 0, the stored INSS and IRRF values are left untouched and only the
     * totals are recomputed from them.
     */
    public void calcularImpostosTerminoContrato(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        vo.setDependentesIrrf(getNrDependentesIrrf(vo));
        if (vo.getInformarImpostoManualmente().equals((short) 0)) {
            calcularImpostosDesligamento(vo);
        }
        // Runs in both branches, so the totals always reflect the current items and tax fields.
        calcularTotalizadores(vo);

    }

    /**
     * The payment date serves as both ends of the INSS period lookup. A missing table raises
     * ExceptionService before any tax field on vo is changed. Passing 0.0 as every previous base
     * and value means each tax is computed from this termination alone.
     */
    private static void calcularImpostosDesligamento(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        HashMap h = new HashMap();
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(vo.getDataPagamento(), vo.getDataPagamento());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getDataPagamento());
        // INSS must precede IRRF. It leaves BC_RECISAO_IRRF and BC_IRRF_RECISAO_13 in the map, and
        // the IRRF base step unboxes both, so running IRRF on an empty map would throw a
        // NullPointerException.
        calcularImpostoInss(vo, h, tabelaInss, 0.0, 0.0, 0.0, 0.0);
        calcularImpostoIrrf(vo, h, tabelaIrrf, 0.0, 0.0, 0.0, 0.0);

    }

    /**
     * Delegates to the INSS service's findTabelaPorPeriodo query. A null result becomes an
     * ExceptionService asking for a table in that period, so callers never receive null.
     */
    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);

        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS neste período");
        }
        return t;
    }

    /**
     * Delegates to the IRRF service's findTabelaPorDataPagamento query. A null result becomes an
     * ExceptionService, so callers never receive null.
     */
    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);

        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela IRRF neste período");
        }
        return t;
    }

    /**
     * The base step must run first because both rate steps read its map entries. Salary must also
     * precede the 13th step, which copies the salary INSS value just set on vo into the map for
     * IRRF.
     */
    private static void calcularImpostoInss(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaINSS tabelaInss, Double baseInssAnterior, Double vlrInssAnterior, Double bcIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        h = calcularBaseCalculoInss(vo, h);
        calcularInssSalario(vo, h, tabelaInss, baseInssAnterior, vlrInssAnterior);
        calcularInss13(vo, h, tabelaInss);
    }

    private static void calcularInss13(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        Double bcInssRecisao13 = (Double) h.get("BC_INSS_RECISAO_13");
        Double aliquotaInss13 = 0.0;
        Double bcCalculoDec = bcInssRecisao13;
        // Employee-like types (EMPREGADO, MENOR_APRENDIZ, DOMESTICO, ESTAGIARIO, RURAL) take the
        // rate of the first table item, in the table's item order, whose ceiling is strictly above
        // the 13th base. The whole base is then taxed at that single rate. Example: a base of 1000
        // with a first item up to 1500 at 7.5 gives 75.00.
        if (colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.EMPREGADO.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.MENOR_APRENDIZ.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.DOMESTICO.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.ESTAGIARIO.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.RURAL.getValue()) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() > bcInssRecisao13) {
                    aliquotaInss13 = i.getAliquotaInss();
                    break;
                }
            }
            // A rate still at 0.0 means no ceiling lay above the base, or the matching item's own
            // rate is 0. The rate then comes from the service's findItemTabelaMaiorIndice item,
            // and the taxed amount is capped at the table's maximum INSS limit while the reported
            // base stays uncapped.
            if (aliquotaInss13.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss13 = i.getAliquotaInss();
                bcCalculoDec = tabelaInss.getVrLimiteMaximoInss();
            }
        } else if (colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.AUTONOMO.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.AUTONOMO_FRETE.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss13 = i.getAliquotaInss();

        }

        // Compares the unboxed base with zero. A negative base, where 13th descontos exceed
        // proventos, takes the else branch and yields a negative value.
        if (bcInssRecisao13 == 0) {
            vo.setBaseCalculoInssDec(0.0);
            vo.setAliquotaInssDec(0.0);
            vo.setValorInssDec(0.0);
        } else {
            vo.setBaseCalculoInssDec(bcInssRecisao13);
            vo.setAliquotaInssDec(aliquotaInss13);
            vo.setValorInssDec(ContatoFormatUtil.arrredondarNumero(bcCalculoDec * (aliquotaInss13 / 100), 2));
        }

        // These entries replace the 0.0 placeholders from the base step. The INSS amounts are
        // stored negated so the IRRF base step can add them, which lowers both IRRF bases.
        h.put("BC_RECISAO_IRRF", (vo.getValorInss() * (-1)));
        h.put("VR_RECISAO_INSS", vo.getValorInss());
        h.put("BC_IRRF_RECISAO_13", (vo.getValorInssDec() * (-1)));


    }

    /**
     * Returns the same map it receives, after adding the net salary and 13th INSS bases to it.
     */
    private static HashMap calcularBaseCalculoInss(TerminoTrabalhadorSemVinculo vo, HashMap h) {
        Double bcInssSalarioProvento = 0.0, bcInssSalarioDesconto = 0.0, bcInssProvendo13 = 0.0, bcInssDesconto13 = 0.0;
        for (Object obj : vo.getItensTerminoTsv()) {
            ItemTerminoTrabalhadorSemVinculo item = (ItemTerminoTrabalhadorSemVinculo) obj;
            // Writes each item's event description to standard error on every call.
            System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
            // Salary provento: folha type is neither 13th nor vacation, INSS incidence is 1, and
            // the event is a provento. The next branch applies the same test to descontos.
            if (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                bcInssSalarioProvento += item.getValor();
            } else {
                if (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {
                    bcInssSalarioDesconto += item.getValor();
                } else {
                    // Only items whose folha type is the 13th-salary calculation reach the two
                    // 13th branches. Vacation items and items without INSS incidence match no
                    // branch and stay out of every base.
                    if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {
                        bcInssDesconto13 += item.getValor();
                    } else {
                        if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                            bcInssProvendo13 += item.getValor();
                        }
                    }
                }
            }

        }

        // Both bases are net amounts rounded to two places, and they can be negative. Example:
        // proventos of 3000 and descontos of 200 give a BC_INSS_SALARIO of 2800.00. The two IRRF
        // keys are zero placeholders, and calcularInss13 later replaces BC_IRRF_RECISAO_13.
        h.put("BC_INSS_SALARIO", mentorcore.tools.ContatoFormatUtil.arrredondarNumero(bcInssSalarioProvento - bcInssSalarioDesconto, 2));
        h.put("BC_IRRF_RECISAO", 0.0);
        h.put("BC_INSS_RECISAO_13", ContatoFormatUtil.arrredondarNumero(bcInssProvendo13 - bcInssDesconto13, 2));
        h.put("BC_IRRF_RECISAO_13", 0.0);

        return h;

    }

    /**
     * Counts the dependents the colaborador helper reports as IRRF dependents on the termination
     * date. It returns that count as a Double, the type the record stores.
     */
    private static Double getNrDependentesIrrf(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);
        List deps = helper.build(vo.getColaborador()).getDependentesIRRF(vo.getDataTermino());
        return Double.valueOf(deps.size());
    }

    /**
     * The calculation base adds baseInssAnterior to this termination's base, and the result then
     * subtracts vlrInssAnterior. The public path passes 0.0 for both.
     */
    private static void calcularInssSalario(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaINSS tabelaInss, Double baseInssAnterior, Double vlrInssAnterior) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        Double bcInssSalarioCalculo = bcInssSalario + baseInssAnterior;
        Double aliquotaInss = 0.0;
        // Only AUTONOMO, AUTONOMO_FRETE and SOCIO_DIRETOR get a flat 11 percent rate here. Every
        // other type keeps rate 0, so its salary INSS value is 0 even with a nonzero base.
        // Example: a base of 2000 gives 2000 * 0.11 = 220.00.
        if (colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.AUTONOMO.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.AUTONOMO_FRETE.getValue() || colaborador.getTipoColaborador().getIdentificador() == EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) {
            CoreRequestContext r = new CoreRequestContext();
            aliquotaInss = 11.0;
        }
        // A zero base clears all three fields. Otherwise the reported base excludes
        // baseInssAnterior, but the computed value includes it.
        if (bcInssSalario == 0) {
            vo.setBaseCalculoInss(0.0);
            vo.setAliquotaInss(0.0);
            vo.setValorInss(0.0);
        } else {
            vo.setBaseCalculoInss(bcInssSalario);
            vo.setAliquotaInss(aliquotaInss);
            vo.setValorInss(ContatoFormatUtil.arrredondarNumero(((bcInssSalarioCalculo) * (aliquotaInss / 100)) - vlrInssAnterior, 2));
        }

        // Stores the salary INSS value both negated and as is. calcularInss13 later puts the same
        // negated value under BC_RECISAO_IRRF for the IRRF stage.
        h.put("BC_RECISAO_SALARIO", (vo.getValorInss() * (-1)));
        h.put("VR_RECISAO_INSS_SALARIO", vo.getValorInss());
    }

    private static void calcularImpostoIrrf(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaIRRF tabelaIrrf, Double baseInssAnterior, Double vlrInssAnterior, Double baseIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        // The base step rewrites BC_RECISAO_IRRF and adds BC_RECISAO_IRRF_13, and the two rate
        // steps read those entries.
        h = calcularBaseCalculoIrrf(vo, h);
        calcularIrrfRecisao(vo, h, tabelaIrrf, baseIrrfAnterior, vlrIrrfAnterior);
        calcularIrrfRecisao13(vo, h, tabelaIrrf);
    }

    /**
     * Reads the negated INSS amounts left by calcularInss13 before the loop. Adding them to the
     * proventos makes each IRRF base net of INSS. The classification mirrors the INSS base step
     * but tests IRRF incidence instead.
     */
    private static HashMap calcularBaseCalculoIrrf(TerminoTrabalhadorSemVinculo vo, HashMap h) throws ExceptionService {
        Double bcIrrfProvento = 0.0;
        Double bcIrrfInss = (Double) h.get("BC_RECISAO_IRRF");
        Double bcIrrfDesconto = 0.0;
        Double bcIrrfProvento13 = 0.0;
        Double bcIrrfDesconto13 = 0.0;
        Double bcIrrfInss13 = (Double) h.get("BC_IRRF_RECISAO_13");

        for (Object obj : vo.getItensTerminoTsv()) {
            ItemTerminoTrabalhadorSemVinculo item = (ItemTerminoTrabalhadorSemVinculo) obj;
            if (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && !item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()) && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                bcIrrfProvento += item.getValor();
            } else {
                if (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && !item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()) && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                    bcIrrfDesconto += item.getValor();
                } else {
                    if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                        bcIrrfDesconto13 += item.getValor();
                    } else {
                        if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                            bcIrrfProvento13 += item.getValor();
                        }
                    }
                }
            }

        }

        // BC_RECISAO_IRRF is overwritten with the finished salary base. Example: proventos of
        // 3000, an INSS entry of -330 and descontos of 100 give 2570.00.
        h.put("BC_RECISAO_IRRF", mentorcore.tools.ContatoFormatUtil.arrredondarNumero((bcIrrfProvento + bcIrrfInss) - bcIrrfDesconto, 2));
        h.put("BC_RECISAO_IRRF_13", mentorcore.tools.ContatoFormatUtil.arrredondarNumero((bcIrrfProvento13 + bcIrrfInss13) - bcIrrfDesconto13, 2));
        return h;

    }

    private static void calcularIrrfRecisao(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaIRRF tabelaIrrf, Double baseIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        // Dependents reduce the base before the band lookup. Example: 2570 with one dependent at a
        // per-dependent deduction of 200 gives 2370.
        Double bcIrrfRecis = ((Double) h.get("BC_RECISAO_IRRF")) - (vo.getDependentesIrrf() * tabelaIrrf.getVrDeducaoPorDependente());
        Double bcIrrfRecisaoCalculo = bcIrrfRecis + baseIrrfAnterior;
        Double vlrIrrfAnteriorFolha = (Double) h.get("VLR_IRRF_ANTERIOR");
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double verifica = 0.0;
        boolean faixaEncontrada = false;
        // A base of zero or less skips the lookup, leaving rate and deduction at 0, so the tax
        // works out to 0.
        if (bcIrrfRecisaoCalculo > 0) {
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                // Picks the first item, in the table's item order, whose ceiling is strictly above
                // the base. A base exactly equal to a ceiling falls into the next item.
                if (i.getValorAte() > bcIrrfRecisaoCalculo) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            // No band ceiling exceeded the base, so the item from findItemTabelaMaiorIndice
            // supplies the rate and deduction.
            if (!faixaEncontrada) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }

        // The stored base omits baseIrrfAnterior and can be negative when dependent deductions and
        // INSS exceed the income.
        vo.setBaseCalculoIrrf(ContatoFormatUtil.arrredondarNumero(bcIrrfRecis, 2));
        vo.setAliquotaIrrf(aliquotaIrrf);

        // The tax is the base times the rate, minus the item's deduction, and any amount below the
        // table's minimum to withhold becomes 0. Example: 2370 at 7.5 with a deduction of 150
        // gives 177.75 - 150 = 27.75, which is kept if the minimum is lower.
        verifica = ((bcIrrfRecisaoCalculo) * (aliquotaIrrf / 100)) - vrDeducao;
        if (verifica < tabelaIrrf.getVrMinimoADescontar()) {
            vo.setValorIrrf(0.0);
        } else {
            vo.setValorIrrf(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }


    }

    /**
     * Repeats the band lookup for the 13th base, deducting dependents from this base as well. It
     * takes no previous values.
     */
    private static void calcularIrrfRecisao13(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        Double bcIrrf13Recisao = ((Double) h.get("BC_RECISAO_IRRF_13")) - (vo.getDependentesIrrf() * tabelaIrrf.getVrDeducaoPorDependente());
        Double bcIrrf13RecisaoCalculo = 0.0;
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double verifica = 0.0;
        boolean faixaEncontrada = false;
        if (bcIrrf13Recisao > 0) {
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrf13Recisao) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            if (!faixaEncontrada) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }


        vo.setBaseCalculoIrrfDec(ContatoFormatUtil.arrredondarNumero(bcIrrf13Recisao, 2));
        vo.setAliquotaIrrfDec(aliquotaIrrf);

        verifica = ((bcIrrf13Recisao) * (aliquotaIrrf / 100)) - vrDeducao;
        // Unlike the salary step, only a negative result is clamped to 0 here; the table's minimum
        // to withhold is not applied.
        if (verifica < 0.00) {
            vo.setValorIrrfDec(0.00);
        } else {
            vo.setValorIrrfDec(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }

    }

    /**
     * Sums every item regardless of folha type or incidence flags, so vacation items and
     * non-incident items count here even though the tax bases skip them.
     */
    private static void calcularTotalizadores(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        Double vlrTotalDesconto = 0.0, vlrTotalProvento = 0.0, vlrTotalLiquido13 = 0.0, vlrFaltas = 0.0;
        for (Object obj : vo.getItensTerminoTsv()) {
            ItemTerminoTrabalhadorSemVinculo item = (ItemTerminoTrabalhadorSemVinculo) obj;

            // Items whose event code is 1019 are excluded from descontos. Being descontos, they
            // also fail the provento test, so they count in neither total.
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()) && !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L)) {
                vlrTotalDesconto += item.getValor();
            } else {
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    vlrTotalProvento += item.getValor();
                }
            }
        }

        vlrTotalProvento = ContatoFormatUtil.arrredondarNumero(vlrTotalProvento - vlrFaltas, 2);
        vlrTotalDesconto = ContatoFormatUtil.arrredondarNumero(vlrTotalDesconto, 2);

        vo.setTotalProventos(vlrTotalProvento);
        // The four tax fields are read from vo, whether just calculated or entered manually, and
        // are added after rounding, so totalDescontos and totalLiquido are not rounded again.
        // Example: descontos of 100, INSS of 220, IRRF of 27.75 and zero 13th taxes give 347.75.
        vo.setTotalDescontos(vlrTotalDesconto + vo.getValorInss() + vo.getValorInssDec() + vo.getValorIrrf() + vo.getValorIrrfDec());
        vo.setTotalLiquido(vo.getTotalProventos() - vo.getTotalDescontos());

    }
}
