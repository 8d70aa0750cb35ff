/*
 * Computes the monthly fixed-asset figures: ICMS credit installments for CIAP, book depreciation
 * with its accounting and management entries, and PIS/COFINS credit movements. Each public
 * operation reads its inputs from named attributes of a CoreRequestContext and returns a list or a
 * flag built from DAO queries. calcularDepreciacaoBem relies on the CIAP rows of the same month
 * passed in as the ciap attribute, whose not-appropriated ICMS raises the base of normal
 * depreciation types. For each depreciated asset it fills a DepreciacaoBem and then attaches an
 * accounting batch, a management entry and PIS/COFINS movements, all derived from the values
 * already set on it.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemSpedPisCofins;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DeprBemMovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;
import com.touchcomp.basementor.model.vo.TipoMovimentacaoCiapBem;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Holds no fields of its own; every public operation takes its inputs from CoreRequestContext
 * attributes and queries the DAO factories.
 */
public class DepreciacaoCiapService extends Service {

    /**
     * Each constant holds the exact name of a public method below, so an operation can be referred
     * to by string.
     */
    public static final String VERIFICAR_DEPR_PERIODO = "verificarDeprPeriodo";
    public static final String VERIFICAR_ULT_DEPR_PERIODO = "verificarUltDeprPeriodo";
    public static final String CALCULAR_CIAP_BEM = "calcularCiapBem";
    public static final String CALCULAR_DEPRECIACAO_BEM = "calcularDepreciacaoBem";
    public static final String CALCULAR_PIS_COFINS_BEM = "calcularPisCofinsBem";
    public static final String EXISTE_DEPRECICAO_CIAP_POR_BEM_AND_PERIODO = "existeDepreciacaoCiapPorBemAndPeriodo";

    /**
     * Delegates the check for a depreciation in the given period and company, passing the
     * identificador attribute through to the DAO with them.
     */
    public Boolean verificarDeprPeriodo(CoreRequestContext r) {
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Date periodo = (Date) r.getAttribute("periodo");
        Long identificador = (Long) r.getAttribute("identificador");
        return (DAOFactory.getInstance().getDepreciacaoCiapDAO().verificarDeprPeriodo(periodo, empresa, identificador));
    }

    /**
     * Tells whether the given period directly follows the last depreciated period found for the
     * company, or whether there is none yet, so that months are processed in sequence.
     */
    public Boolean verificarUltDeprPeriodo(CoreRequestContext r) {
        Date d;
        Date periodo = (Date) r.getAttribute("periodo");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        d = DAOFactory.getInstance().getDepreciacaoCiapDAO().getUltimoPeriodoDepr(periodo, empresa);
        // With no earlier depreciation, any period is accepted as the first.
        if (d == null) {
            return true;
        }
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        GregorianCalendar last = new GregorianCalendar();
        last.setTime(d);
        // GregorianCalendar months are zero-based, January being 0 and December 11.
        int monthAtual = g.get(GregorianCalendar.MONTH);
        int yearAtual = g.get(GregorianCalendar.YEAR);
        int monthLast = last.get(GregorianCalendar.MONTH);
        int yearLast = last.get(GregorianCalendar.YEAR);
        // Within one year only the next month passes: March (2) after February (1) gives 1 and
        // true, while a gap or the same month gives false.
        if (yearAtual == yearLast) {
            return (monthAtual - monthLast) == 1;
        } else if (yearAtual > yearLast) {
            return (yearAtual - yearLast) == 1 && monthAtual == 0 && monthLast == 11;
        }
        return false;
    }

    /**
     * Builds one CiapBem per asset returned for the period, splitting each ICMS kind's monthly
     * installment into the credited part, scaled by coefCreditamento, and the remainder that is
     * not appropriated.
     */
    public Object calcularCiapBem(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        Double coeficienteCredi = (Double) r.getAttribute("coefCreditamento");
        Date periodo = (Date) r.getAttribute("periodo");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        List bens = DAOFactory.getInstance().getBemDAO().findBensCiap(periodo);
        List toRet = new ArrayList();
        for (Object o : bens) {
            CiapBem c = new CiapBem();
            Bem b = (Bem) o;
            // Assets whose available write-off balance is zero or less, or that have no ICMS
            // installments, are skipped.
            Double percentualRestante = CoreDAOFactory.getInstance().getDAOBaixaBem().getSaldoBaixaDisponivel(b, periodo);
            if (percentualRestante > 0 && b.getNrParcelasIcms() > 0) {
                c.setBem(b);
                if (b.getNrParcelasIcms() > 0) {
                    // Example: ICMS 4800 over 48 installments with a coefficient of 0.75 gives 100
                    // per installment, 75 credited here and 25 not appropriated on the next line,
                    // each rounded to two places.
                    c.setVrIcms(ContatoFormatUtil.arrredondarNumero(((b.getValorIcms() / b.getNrParcelasIcms()) * coeficienteCredi), 2));
                    c.setVrIcmsNaoApropriado(ContatoFormatUtil.arrredondarNumero((b.getValorIcms() / b.getNrParcelasIcms()) - c.getVrIcms(), 2));

                    c.setVrIcmsDifAliq(ContatoFormatUtil.arrredondarNumero(((b.getValorIcmsDifAliquota() / b.getNrParcelasIcms()) * coeficienteCredi), 2));
                    c.setVrIcmsDifAliqNaoApropriado(ContatoFormatUtil.arrredondarNumero((b.getValorIcmsDifAliquota() / b.getNrParcelasIcms()) - c.getVrIcmsDifAliq(), 2));
                    // A coefficient above 1, such as 1.2 on an installment of 100, yields 120
                    // credited and -20 left, so the differential rate, freight and ST remainders
                    // are held at zero.
                    if (c.getVrIcmsDifAliqNaoApropriado() < 0) {
                        c.setVrIcmsDifAliqNaoApropriado(0.0);
                    }

                    c.setVrIcmsFrete(ContatoFormatUtil.arrredondarNumero(((b.getValorIcmsFrete() / b.getNrParcelasIcms()) * coeficienteCredi), 2));
                    c.setVrIcmsFreteNaoApropriado(ContatoFormatUtil.arrredondarNumero((b.getValorIcmsFrete() / b.getNrParcelasIcms()) - c.getVrIcmsFrete(), 2));
                    if (c.getVrIcmsFreteNaoApropriado() < 0) {
                        c.setVrIcmsFreteNaoApropriado(0.0);
                    }

                    c.setVrIcmsSt(ContatoFormatUtil.arrredondarNumero(((b.getValorIcmsSt() / b.getNrParcelasIcms()) * coeficienteCredi), 2));
                    c.setVrIcmsStNaoApropriado(ContatoFormatUtil.arrredondarNumero((b.getValorIcmsSt() / b.getNrParcelasIcms()) - c.getVrIcmsSt(), 2));
                    if (c.getVrIcmsStNaoApropriado() < 0) {
                        c.setVrIcmsStNaoApropriado(0.0);
                    }

                    // The installment number comes from the DAO's next-number query for this asset
                    // and company, and together with the amount already appropriated it picks the
                    // movement type.
                    c.setNumeroParcela(getNumeroParcelaCiap(b, empresa));
                    Double valorApropriadoBem = getValorApropriadoBem(b, empresa);
                    // Nothing appropriated and installment 1 marks the start; otherwise a
                    // component (an asset with a principal asset) and a standalone asset get
                    // different in-progress types. Other combinations, such as nothing
                    // appropriated with installment 0, leave the type unset.
                    if (valorApropriadoBem == 0 && c.getNumeroParcela() == 1) {
                        c.setTpMovimentacaoDeprBem(getTipoMovimentacaoInicial());
                    } else if ((valorApropriadoBem > 0 || c.getNumeroParcela() > 1) && b.getBemPrincipal() != null) {
                        c.setTpMovimentacaoDeprBem(getTipoMovimentacaoDeprAndamentoComponente());
                    } else if ((valorApropriadoBem > 0 || c.getNumeroParcela() > 1) && b.getBemPrincipal() == null) {
                        c.setTpMovimentacaoDeprBem(getTipoMovimentacaoDeprAndamentoBem());
                    }

                    // Installments beyond the asset's count are computed but not returned.
                    if (c.getNumeroParcela() <= c.getBem().getNrParcelasIcms()) {
                        toRet.add(c);
                    }

                    // On the final installment an extra row with all values zero and the BA
                    // movement type is appended right after it, so the list can hold two rows for
                    // one asset.
                    if (c.getNumeroParcela().equals(c.getBem().getNrParcelasIcms())) {
                        CiapBem cAux = new CiapBem();
                        cAux.setBem(b);
                        cAux.setTpMovimentacaoDeprBem(getTipoMovimentacaoBaixaBem());
                        cAux.setVrIcms(0.0);
                        cAux.setVrIcmsDifAliq(0.0);
                        cAux.setVrIcmsDifAliqNaoApropriado(0.0);
                        cAux.setVrIcmsFrete(0.0);
                        cAux.setVrIcmsFreteNaoApropriado(0.0);
                        cAux.setVrIcmsSt(0.0);
                        cAux.setVrIcmsStNaoApropriado(0.0);
                        cAux.setMovimentoGerAuto(EnumConstantsMentorSimNao.SIM.getValue());
                        toRet.add(cAux);
                    }

                    // Set after the row was added; the list holds the same object, so the flag
                    // still reaches the returned row.
                    c.setMovimentoGerAuto(EnumConstantsMentorSimNao.SIM.getValue());
                } else {
                    throw new ExceptionService("Verifique o bem " + b.getIdentificador() + " - " + b.getDescricao() + ", pois as parcelas estão erradas.");
                }
            }
        }
        return toRet;
    }

    /**
     * Computes this month's depreciation for each asset and depreciation type pair returned for
     * the period, returning DepreciacaoBem rows that already carry their accounting batch,
     * management entry and PIS/COFINS movements.
     */
    public Object calcularDepreciacaoBem(CoreRequestContext r) throws ExceptionService {
        Date periodo = (Date) r.getAttribute("periodo"); //dt deste mes
        Short nrTurnos = (Short) r.getAttribute("nrTurnos");
        // Expected to hold the CiapBem rows of the same month; only their not-appropriated ICMS
        // values are read.
        List baseCiapMes = (List) r.getAttribute("ciap");
        OpcoesPatrimonio opcoesPatrimonio = (OpcoesPatrimonio) r.getAttribute("opcoesPatrimonio");

        List bens = DAOFactory.getInstance().getBemDAO().findBensDepreciacao(periodo);
        List toRet = new ArrayList();
        for (Object o : bens) {
            DepreciacaoBem c = new DepreciacaoBem();
            BemTipoDepreciacao b = (BemTipoDepreciacao) o;
            Double percentualRestante = CoreDAOFactory.getInstance().getDAOBaixaBem().getSaldoBaixaDisponivel(b.getBem(), periodo);
            // Pairs with no available write-off balance get no row; the remaining percentage also
            // scales the amounts further down.
            if (percentualRestante > 0) {
                Double bcCalcInitDepr = b.getValor();
                Double vlrDepr = 0.0;
                Double vlrDeprAcel = 0.0;
                Double valorDepreciado = 0.0;
                boolean deprNormal = false;
                //verificar se este tipo de depreciacao é normal
                deprNormal = b.getTipoDepreciacao().getDepreciacaoNormal() == EnumConstantsMentorSimNao.SIM.getValue();

                // Normal types depreciate the value plus all not-appropriated ICMS and compare
                // against the sum of normal depreciation only; other types use the bare value and
                // the sum of all depreciation.
                if (deprNormal) {
                    //pegar a soma de todos os valoresIcmsNAprop do bem até o mes
                    Double vlrIcmsNAprop = findSomaValorIcmsNAprop(b.getBem(), baseCiapMes);
                    vlrIcmsNAprop = ContatoFormatUtil.arrredondarNumero(vlrIcmsNAprop, 2);

                    //*********************DEPRECIACAO ATE O MES NORMAL**********************************
                    //somar todos as depreciações normais até o mes
                    valorDepreciado = findSomaValorDeprNormal(b);
                    valorDepreciado = ContatoFormatUtil.arrredondarNumero(valorDepreciado, 2);

                    bcCalcInitDepr = bcCalcInitDepr + vlrIcmsNAprop;
                    // The monthly amount is the base times the annual rate over 12: a base of
                    // 12000 at 10 percent a year gives 12000 × 0.10 / 12 = 100.
                    vlrDepr = bcCalcInitDepr * (b.getBem().getTipoBem().getTaxaAnualDepreciacao() / 100) / 12;
                    vlrDepr = ContatoFormatUtil.arrredondarNumero(vlrDepr, 2);

                    // For assets that work in shifts, two shifts add half the monthly amount as
                    // accelerated depreciation and three or more add the full amount; one shift
                    // adds nothing.
                    if (b.getBem().getTipoBem().getTrabalhaTurnos() == EnumConstantsMentorSimNao.SIM.getValue()) {
                        if (nrTurnos > 1) {
                            if (nrTurnos == 2) {
                                vlrDeprAcel = vlrDepr / 2;
                            } else {
                                vlrDeprAcel = vlrDepr;
                            }
                        }
                    }

                    // Caps this month's charge so that the depreciated total does not pass the
                    // base, by the same rule as the step after the branches.
                    Double dif = ContatoFormatUtil.arrredondarNumero((bcCalcInitDepr - (valorDepreciado + vlrDepr + vlrDeprAcel)), 2);
                    if (dif < 0) {
                        vlrDepr = vlrDepr - Math.abs(dif);
                        if (vlrDepr < 0) {
                            vlrDeprAcel = vlrDeprAcel + vlrDepr;
                            vlrDepr = 0.0;
                        }
                        dif = 0.0;
                    }
                } else {
                    // The base here is the bare value, with no ICMS added.
                    vlrDepr = bcCalcInitDepr * (b.getBem().getTipoBem().getTaxaAnualDepreciacao() / 100) / 12;
                    vlrDepr = ContatoFormatUtil.arrredondarNumero(vlrDepr, 2);
                    valorDepreciado = findSomaValorDepr(b);
                    valorDepreciado = ContatoFormatUtil.arrredondarNumero(valorDepreciado, 2);

                    if (b.getBem().getTipoBem().getTrabalhaTurnos() == EnumConstantsMentorSimNao.SIM.getValue()) {
                        if (nrTurnos > 1) {
                            if (nrTurnos == 2) {
                                vlrDeprAcel = vlrDepr / 2;
                            } else {
                                vlrDeprAcel = vlrDepr;
                            }
                        }
                    }
                }

                c.setBemTipoDepreciacao(b);
                // When this month's charge would push the accumulated total past the base, the
                // excess is taken off the normal value first, then off the accelerated value. Example: base 1000, already
                // depreciated 950, monthly 100 gives dif = -50, so the normal value becomes 50 and
                // dif becomes 0. A dif of exactly 0 later marks the asset as fully depreciated.
                Double dif = ContatoFormatUtil.arrredondarNumero((bcCalcInitDepr - (valorDepreciado + vlrDepr + vlrDeprAcel)), 2);
                if (dif < 0) {
                    vlrDepr = vlrDepr - Math.abs(dif);
                    if (vlrDepr < 0) {
                        vlrDeprAcel = vlrDeprAcel + vlrDepr;
                        vlrDepr = 0.0;
                    }
                    dif = 0.0;
                }

                // Scales both amounts by the remaining write-off percentage after capping: with 60
                // percent left, a normal 100 and an accelerated 50 become 60 and 30.
                vlrDeprAcel = vlrDeprAcel * (percentualRestante / 100);
                vlrDepr = vlrDepr * (percentualRestante / 100);

                c.setValorDeprecAcelerada(vlrDeprAcel);
                c.setValorDepreciacao(vlrDepr);

                // These are built only after both values are set on c, since the batch entries and
                // the management entry read them.
                c.setLoteContabil(getLoteContabil(b.getBem(), c, periodo, opcoesPatrimonio));
                c.setLancamentoCtbGerencial(getLancamentoCtbGerencial(b.getBem(), c, periodo));

                // The fully-depreciated flag is set on the BemTipoDepreciacao itself; this method
                // does not save it.
                if (dif == 0.0) {
                    b.setDeprTotalmente(EnumConstantsMentorSimNao.SIM.getValue());
                }
                calcularPisCofinsDepreciacaoBem(c);
                toRet.add(c);
            }
        }
        return toRet;
    }

    /**
     * Total not-appropriated ICMS for the asset: the sum already stored for it plus the four
     * not-appropriated kinds from this month's rows matching it by equals. Example: stored 300 and
     * one row with 25, 5, 0 and 0 gives 330.
     */
    private Double findSomaValorIcmsNAprop(Bem bem, List baseCiapMes) {
        Double vrIcmsNaoApropMes = 0.0;
        Double valor;
        for (Object o : baseCiapMes) {
            CiapBem d = (CiapBem) o;
            if (d.getBem().equals(bem)) {
                vrIcmsNaoApropMes = vrIcmsNaoApropMes + (d.getVrIcmsDifAliqNaoApropriado() + d.getVrIcmsFreteNaoApropriado() + d.getVrIcmsNaoApropriado() + d.getVrIcmsStNaoApropriado());
            }
        }
        valor = DAOFactory.getInstance().getBemDAO().findSomaValorIcmsNAprop(bem);
        valor = valor + vrIcmsNaoApropMes;
        return valor;
    }

    /**
     * Builds the accounting batch for one depreciation row, dated to the period with asset
     * depreciation as origin, holding one entry per positive amount plus PIS and COFINS entries
     * when they apply.
     */
    private LoteContabil getLoteContabil(Bem b, DepreciacaoBem c, Date periodo, OpcoesPatrimonio opcoesPatrimonio) throws ExceptionService {
        LoteContabil l = novoLote(c);
        Lancamento lanc = null;
        List lancamentos = new ArrayList();
        l.setDataCadastro(new Date());
        l.setDataLote(periodo);
        l.setGrupoEmpresa(b.getEmpresa().getGrupoEmpresa());
        l.setOrigem(ConstEnumOrigemLoteContabil.DEPRECIACAO_BEM.getValue());
        //novo lancamento deprecicao                
        PlanoContaBemDepreciacao pl = null;
        // Normal depreciation credits the depreciation account and debits the expense account; a
        // zero value produces no entry.
        if (c.getValorDepreciacao() > 0) {
            lanc = ((SCompCriacaoLancamentoImpl) Context.get(SCompCriacaoLancamentoImpl.class)).newLancamento(l, b.getEmpresa());
            lanc.setHistorico("Vr. depreciação neste mês ref. Bem nr. " + c.getBemTipoDepreciacao().getBem().getIdentificador());
            pl = getPlanoContaBemDepr(c.getBemTipoDepreciacao().getTipoDepreciacao(), b.getTipoBem());
            // Without an account mapping for the asset's type within the depreciation type, the
            // run stops with a message naming both.
            if (pl == null) {
                throw new ExceptionService("Informe no cadastro do Tipo Depreciação: "
                        + c.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao()
                        + ", as contas contábeis referente ao Tipo Bem: "
                        + b.getTipoBem().getDescricao());
            }
            lanc.setPlanoContaCred(pl.getPlanoContaDepreciacao());
            lanc.setPlanoContaDeb(pl.getPlanoContaDespesa());
            lanc.setValor(c.getValorDepreciacao());

            lancamentos.add(lanc);
        }
        if (c.getValorDeprecAcelerada() > 0) {
            //novo lancamento depreciacao acelerada
            lanc = ((SCompCriacaoLancamentoImpl) Context.get(SCompCriacaoLancamentoImpl.class)).newLancamento(l, b.getEmpresa());
            lanc.setHistorico("Vr. depreciação acelerada neste mês ref. Bem nr. " + c.getBemTipoDepreciacao().getBem().getIdentificador());
            pl = getPlanoContaBemDepr(c.getBemTipoDepreciacao().getTipoDepreciacao(), b.getTipoBem());
            if (pl == null) {
                throw new ExceptionService("Informe no cadastro do Tipo Depreciação: "
                        + c.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao()
                        + ", as contas contábeis referente ao Tipo Bem: "
                        + b.getTipoBem().getDescricao());
            }
            // Accelerated depreciation credits the expense account and debits the accelerated
            // depreciation account.
            lanc.setPlanoContaCred(pl.getPlanoContaDespesa());
            lanc.setPlanoContaDeb(pl.getPlanoContaDeprAcelerada());
            lanc.setValor(c.getValorDeprecAcelerada());
            lancamentos.add(lanc);
        }
        // PIS and COFINS entries apply only to positive normal depreciation on assets flagged for
        // PIS/COFINS.
        if (c.getValorDepreciacao() > 0
                && c.getBemTipoDepreciacao().getBem().getBemUsadoPisCofins().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
            // When the PIS accounts or either rate is missing, the method returns null instead of
            // the batch, so the row receives no batch at all, including its depreciation entries.
            if (ToolMethods.isEquals(opcoesPatrimonio.getPlanoContaPisCred(), null)
                    || ToolMethods.isEquals(opcoesPatrimonio.getPlanoContaPisDeb(), null)) {
                return null;
            }
            if (!ToolMethods.isWithData(c.getBemTipoDepreciacao().getBem().getBemSpedPisCofins().getAliquotaPis())
                    || !ToolMethods.isWithData(c.getBemTipoDepreciacao().getBem().getBemSpedPisCofins().getAliquotaCofins())) {
                return null;
            }
            lanc = ((SCompCriacaoLancamentoImpl) Context.get(SCompCriacaoLancamentoImpl.class)).newLancamento(l, c.getBemTipoDepreciacao().getBem().getEmpresa());
            lanc.setHistoricoPadrao(opcoesPatrimonio.getHistoricoPis());
            lanc.setHistorico(opcoesPatrimonio.getHistoricoPis().getDescricao());
            lanc.setPlanoContaCred(opcoesPatrimonio.getPlanoContaPisCred());
            lanc.setPlanoContaDeb(opcoesPatrimonio.getPlanoContaPisDeb());
            // PIS is the normal depreciation times the rate: 100 at 1.65 percent gives 1.65. The
            // COFINS entry below follows the same rule with its own accounts, history and rate.
            lanc.setValor(c.getValorDepreciacao() * (c.getBemTipoDepreciacao().getBem().getBemSpedPisCofins().getAliquotaPis() / 100.0));
            lancamentos.add(lanc);

            lanc = ((SCompCriacaoLancamentoImpl) Context.get(SCompCriacaoLancamentoImpl.class)).newLancamento(l, c.getBemTipoDepreciacao().getBem().getEmpresa());
            lanc.setHistoricoPadrao(opcoesPatrimonio.getHistoricoCofins());
            lanc.setHistorico(opcoesPatrimonio.getHistoricoCofins().getDescricao());
            lanc.setPlanoContaCred(opcoesPatrimonio.getPlanoContaCofinsCred());
            lanc.setPlanoContaDeb(opcoesPatrimonio.getPlanoContaCofinsDeb());
            lanc.setValor(c.getValorDepreciacao() * (c.getBemTipoDepreciacao().getBem().getBemSpedPisCofins().getAliquotaCofins() / 100.0));
            lancamentos.add(lanc);

        }
        l.setLancamentos(lancamentos);
        return l;
    }

    /**
     * Returns the first mapping of the depreciation type whose TipoBem equals the given one, or
     * null if there is none; each caller throws on null.
     */
    private PlanoContaBemDepreciacao getPlanoContaBemDepr(TipoDepreciacao tipoDepreciacao, TipoBem tipoBem) {
        //pegar a tabela intermediaria de tipoDepreciacao, que guarda os planos dos bens
        PlanoContaBemDepreciacao pc;
        for (Object o : tipoDepreciacao.getPlanoContaBemDepr()) {
            pc = (PlanoContaBemDepreciacao) o;
            if (pc.getTipoBem().equals(tipoBem)) {
                return pc;
            }
        }
        return null;
    }

    /**
     * Builds one management debit entry per row for the logged company and the asset's cost
     * center, booked as realized, with the competence/liquidation type and the period as both
     * dates, valued at normal plus accelerated depreciation and using the management account from
     * the same mapping as the batch.
     */
    private LancamentoCtbGerencial getLancamentoCtbGerencial(Bem bem, DepreciacaoBem c, Date periodo) throws ExceptionService {
        PlanoContaBemDepreciacao pl;
        LancamentoCtbGerencial l;
        //pegar o planoContaGerencial do tipoDepr da bemTipoDepr do bem
        //pegar a tabela intermediaria de tipoDepreciacao, que guarda os planos dos bens
        pl = getPlanoContaBemDepr(c.getBemTipoDepreciacao().getTipoDepreciacao(), bem.getTipoBem());
        if (pl == null) {
            throw new ExceptionService("Informe no cadastro do Tipo Depreciação: "
                    + c.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao()
                    + ", as contas contábeis/gerenciais referente ao Tipo Bem: "
                    + bem.getTipoBem().getDescricao());

        }

        l = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(null, periodo, periodo, EnumLancamentoCTBGerencial.DEBITO.getValue(), StaticObjects.getLogedEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), "Vr. Depreciação neste mês ref. Bem nr. " + bem.getIdentificador(), pl.getPlanoContaGerencial(), EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(), bem.getCentroCusto(), c.getValorDeprecAcelerada() + c.getValorDepreciacao(), null);

        return l;
    }

    /**
     * Sum of earlier normal depreciation for the pair, used as the already-depreciated total for
     * normal types.
     */
    private Double findSomaValorDeprNormal(BemTipoDepreciacao b) {
        return DAOFactory.getInstance().getDepreciacaoBemDAO().getSomaValorDeprNormal(b);
    }

    /**
     * Sum of all earlier depreciation for the pair, used for the other types.
     */
    private Double findSomaValorDepr(BemTipoDepreciacao b) {
        return DAOFactory.getInstance().getDepreciacaoBemDAO().getSomaValorDepr(b);
    }

    private TipoMovimentacaoCiapBem getTipoMovimentacaoConclusao() {
        return getTipoMovimentacao("CI");
    }

    private TipoMovimentacaoCiapBem getTipoMovimentacaoInicial() {
        return getTipoMovimentacao("SI");
    }

    private TipoMovimentacaoCiapBem getTipoMovimentacaoDeprAndamentoBem() {
        return getTipoMovimentacao("IM");
    }

    private TipoMovimentacaoCiapBem getTipoMovimentacaoDeprAndamentoComponente() {
        return getTipoMovimentacao("IA");
    }

    /**
     * Each movement-type helper resolves its code through this DAO lookup by sigla.
     */
    private TipoMovimentacaoCiapBem getTipoMovimentacao(String sigla) {
        return DAOFactory.getInstance().getDepreciacaoBemDAO().getTipoMovimentacaoPorSigla(sigla);
    }

    /**
     * Next CIAP installment number for the asset and company, as the DAO computes it.
     */
    private Short getNumeroParcelaCiap(Bem b, Empresa empresa) {
        Short proxParcela = DAOFactory.getInstance().getDepreciacaoCiapDAO().getNextNumeroParcelaCiap(b, empresa);
        return proxParcela;
    }

    /**
     * Amount already appropriated for the asset, which tells a first installment apart from one in
     * progress.
     */
    private Double getValorApropriadoBem(Bem b, Empresa empresa) {
        return DAOFactory.getInstance().getDepreciacaoCiapDAO().getValorApropriadoBem(b, empresa);
    }

    private TipoMovimentacaoCiapBem getTipoMovimentacaoBaixaBem() {
        return getTipoMovimentacao("BA");
    }

    /**
     * Attaches PIS/COFINS movements to a depreciation row: one movement when the asset is flagged
     * and its credit base nature code is 09 or 11, otherwise an empty list, which is still set on
     * the row.
     */
    void calcularPisCofinsDepreciacaoBem(DepreciacaoBem c) {
        List<DeprBemMovBemSpedPisCofins> dados = new ArrayList<>();
        BemSpedPisCofins pc;
        Bem bem = c.getBemTipoDepreciacao().getBem();
        MovBemSpedPisCofins m;
        DeprBemMovBemSpedPisCofins vo;

        if (bem.getBemUsadoPisCofins().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
            if (bem.getBemSpedPisCofins().getNaturezaBCCredito().getCodigo().equals("09")
                    || bem.getBemSpedPisCofins().getNaturezaBCCredito().getCodigo().equals("11")) {
                pc = bem.getBemSpedPisCofins();
                m = new MovBemSpedPisCofins();
                m.setBemSpedPisCofins(pc);

                m.setParcOperNaoBcCred(0.0);
                m.setVrBcCred(0.0);

                // The base is the whole month's depreciation, normal plus accelerated, since the
                // non-credit part is zero: 90 at a PIS rate of 1.65 gives 1.485, left unrounded.
                m.setVrOperDep(c.getValorDepreciacao() + c.getValorDeprecAcelerada());
                m.setVrBcCofins(m.getVrOperDep() - m.getParcOperNaoBcCred());
                m.setVrBcPis(m.getVrOperDep() - m.getParcOperNaoBcCred());
                m.setVrCofins((m.getVrBcCofins() * pc.getAliquotaCofins()) / 100);
                m.setVrPis((m.getVrBcPis() * pc.getAliquotaPis()) / 100);

                // The installment is fixed at 0 for movements that come from depreciation.
                m.setParcela((short) 0);

                vo = new DeprBemMovBemSpedPisCofins();
                vo.setDepreciacaoBem(c);
                vo.setMovBemSpedPisCofins(m);

                dados.add(vo);
            }
        }
        c.setMovBemSpedPisCofins(dados);
    }

    /**
     * Builds one PIS/COFINS movement per asset returned for the period, spreading the creditable
     * base evenly over its installments.
     */
    public Object calcularPisCofinsBem(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("periodo"); //dt deste mes
        List bens = DAOFactory.getInstance().getBemDAO().findBensSpedPisCofins(periodo);
        List toRet = new ArrayList();
        for (Object o : bens) {
            BemSpedPisCofins b = (BemSpedPisCofins) o;
            MovBemSpedPisCofins m = new MovBemSpedPisCofins();
            m.setBemSpedPisCofins(b);
            // Example: base 1200 with a non-credit part of 200 and 10 installments gives 1000
            // creditable and 100 per installment for the operation, PIS and COFINS bases; at 7.6
            // percent COFINS comes to 7.6.
            m.setVrBcCred(b.getVrBcCred() - b.getParcOperNaoBcCred());
            m.setParcOperNaoBcCred(b.getParcOperNaoBcCred());
            m.setVrOperDep(m.getVrBcCred() / b.getNrParcela());
            m.setVrBcCofins(m.getVrBcCred() / b.getNrParcela());
            m.setVrBcPis(m.getVrBcCred() / b.getNrParcela());
            m.setVrPis((m.getVrBcPis() * b.getAliquotaPis()) / 100.0);
            m.setVrCofins((m.getVrBcCofins() * b.getAliquotaCofins()) / 100.0);
            // The installment number is stored exactly as the last-installment query returns it.
            Short ultParcela = DAOFactory.getInstance().getBemDAO().findUltParcelaMovBemSpedPisCofins(b);
            m.setParcela(ultParcela);
            toRet.add(m);
        }
        return toRet;

    }

    /**
     * Creates or recreates the batch through the batch component, passing the row's current batch,
     * the current date and the logged company with the LANCAMENTO origin; getLoteContabil then
     * sets the origin to asset depreciation.
     */
    private LoteContabil novoLote(DepreciacaoBem vo) {
        LoteContabil l = ((SCompCriacaoLoteContabilImpl) getBean(SCompCriacaoLoteContabilImpl.class)).criaRecriaLoteContabil(vo.getLoteContabil(), new Date(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        return l;
    }

    /**
     * Tells whether a CIAP depreciation exists for the asset in the period and company, straight
     * from the DAO.
     */
    public Boolean existeDepreciacaoCiapPorBemAndPeriodo(CoreRequestContext r) {
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Date periodo = (Date) r.getAttribute("periodo");
        Bem bem = (Bem) r.getAttribute("bem");

        return (DAOFactory.getInstance().getDepreciacaoCiapDAO().existeDepreciacaoPorPeridoAndBem(periodo, empresa, bem));
    }

}
