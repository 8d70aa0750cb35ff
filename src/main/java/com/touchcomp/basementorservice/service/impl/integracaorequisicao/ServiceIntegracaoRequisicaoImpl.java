/*
 * Builds a requisition accounting integration in memory without saving it.
 * integrarRequisicoesPeriodo takes a company's requisitions of a period that no other integration
 * holds and groups them by day into one item per date. Each item carries an accounting batch,
 * managerial postings and cost-centre postings as requested; the batches are then numbered one
 * after another and their totals balanced. Items are screened by filtrado, valued at quantity
 * times average cost rounded to cents, matched to a parametrization by getParametrizacao, and
 * posted by addLancamento, which merges postings with the same accounts and history. The
 * ValidResult returns the integration together with the errors and warnings found.
 */
package com.touchcomp.basementorservice.service.impl.integracaorequisicao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoEspecie;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoNaturezaRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoSubespecie;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbSubEspecie;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Hibernate;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoRequisicaoImpl extends ServiceGenericEntityImpl<IntegracaoRequisicao, Long> {

    /**
     * Creates an empty batch for a date and company; used once per item when accounting postings
     * are on.
     */
    private final SCompCriacaoLoteContabilImpl criacaoLote;
    /**
     * Builds the managerial posting objects added to each item.
     */
    private final HelperLancamentoCtbGerencial helperLancGerencial;

    public ServiceIntegracaoRequisicaoImpl(SCompCriacaoLoteContabilImpl criacaoLote, HelperLancamentoCtbGerencial helperLancGerencial) {
        super(IntegracaoRequisicao.class);
        this.criacaoLote = criacaoLote;
        this.helperLancGerencial = helperLancGerencial;
    }

    /**
     * The accounting integration whose lots include the requisition, or null.
     */
    public IntegracaoRequisicao pesquisarIntegrandoRequisicaoPorRequisicao(Requisicao requisicao) {
        Map<String, Object> params = new HashMap<>();
        params.put("requisicao", requisicao);
        List<IntegracaoRequisicao> ret = getDao().executeHQL(params,
                "select distinct i.integracaoRequisicao from IntegracaoRequisicaoItem i join i.requisicoes r where r = :requisicao");
        // No ordering is given, so when several integrations hold the requisition, any one of them
        // may come back.
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * Builds the integration's items: for each date of the period, the company's requisitions of
     * that date not yet integrated elsewhere, and from their items of accountable natures (and of
     * the chosen species, subspecies and natures, when any are chosen) the accounting batch, the
     * managerial postings and the cost centre postings asked for. An item is worth its quantity
     * times its average cost (the one it keeps, else its product's at the requisition's date); its accounts come from the active accounting parametrization of its
     * nature that names its product, else its subspecies, else neither. Items without one are
     * errors; items of zero cost are left out when asked, else warned about.
     */
    public ValidResult<IntegracaoRequisicao> integrarRequisicoesPeriodo(IntegracaoRequisicao vo, OpcoesContabeis opcoesContabeis,
            OpcoesGerenciais opcoesGerenciais) throws ExceptionService {
        ValidResult<IntegracaoRequisicao> ret = new ValidResult<>(vo);
        // Each option counts only when it equals SIM; null counts as no.
        boolean contabil = sim(vo.getGerarLancContabil());
        boolean gerencial = sim(vo.getGerarLancGerencial());
        boolean centroCusto = sim(vo.getGerarLancCentroCusto());
        // Missing accounting options is an error, and the run stops before any query.
        if (contabil && opcoesContabeis == null) {
            ret.getErrors().add("Cadastre as Opções Contábeis.");
        }
        // Cost-centre postings that the managerial options do not allow become a warning and are
        // switched off, and the run goes on.
        if (centroCusto && (opcoesGerenciais == null || !sim(opcoesGerenciais.getLancarCentroCusto()))) {
            ret.getWarns().add("As Opções Gerenciais não lançam Centro de Custo: lançamentos de centro de custo não gerados.");
            centroCusto = false;
        }
        if (ret.hasErrors()) {
            return ret;
        }
        // Requisitions integrated by this same integration (when editing it) are taken again
        Query query = CoreBdUtil.getInstance().getSession()
                .createQuery("from Requisicao r where r.empresa = :empresa and r.dataRequisicao between :dataInicial and :dataFinal"
                        + " and not exists (select i.identificador from IntegracaoRequisicaoItem i join i.requisicoes rr where rr = r"
                        + (vo.getIdentificador() != null ? " and i.integracaoRequisicao.identificador <> :id" : "") + ")"
                        + " order by r.dataRequisicao, r.identificador")
                .setParameter("empresa", vo.getEmpresa())
                .setParameter("dataInicial", vo.getDataInicial())
                .setParameter("dataFinal", vo.getDataFinal());
        // Bound only when the exclusion clause for this integration's own id was appended to the
        // query.
        if (vo.getIdentificador() != null) {
            query.setParameter("id", vo.getIdentificador());
        }
        // Ordered by date and then identifier, so days and postings are built in chronological
        // order.
        List<Requisicao> requisicoes = query.list();
        // The active parametrizations of the company's group are loaded once and searched in
        // memory for every requisition item.
        List<ParametrizacaoCtbRequisicao> parametrizacoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParametrizacaoCtbRequisicao p where p.grupoEmpresa = :grupo and p.ativo = :sim")
                .setParameter("grupo", vo.getEmpresa().getGrupoEmpresa())
                .setParameter("sim", EnumConstantsMentorSimNao.SIM.getValue())
                .list();
        // Keyed by the date without time, so requisitions of the same day share one item;
        // insertion order follows the query, so dates come out ascending.
        Map<Date, IntegracaoRequisicaoItem> itens = new LinkedHashMap<>();
        for (Requisicao requisicao : requisicoes) {
            Date data = ToolDate.dataSemHora(requisicao.getDataRequisicao());
            IntegracaoRequisicaoItem item = itens.get(data);
            // Records whether any item of this requisition was posted; only then is the
            // requisition added to the day's item, so a requisition whose items were all left out
            // stays free for a later integration.
            boolean integrada = false;
            for (ItemRequisicao ir : requisicao.getItensRequisicao()) {
                if (!filtrado(vo, ir)) {
                    continue;
                }
                // Uses the item's own average cost when it is above zero, otherwise the product's
                // average cost from the stock balance at the requisition date; a null from either
                // source counts as 0.
                double precoMedio = valor(ir.getValorPrecoMedioCont()) > 0 ? ir.getValorPrecoMedioCont()
                        : valor(SaldoEstoqueUtilities.findPrecoMedioPorProduto(requisicao.getDataRequisicao(), ir.getProduto(), vo.getEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, null, null));
                // Example: quantity 3 at cost 1.333 gives 3.999, rounded to 4.00. A null quantity
                // counts as 0, so the value is zero.
                double valor = arredondar(valor(ir.getQuantidadeTotal()) * precoMedio);
                // Zero-cost items are dropped when the option asks for it, before the
                // parametrization check; otherwise they draw a warning and are still posted with
                // value 0.
                if (valor == 0) {
                    if (sim(vo.getExcluirItensCustoZero())) {
                        continue;
                    }
                    ret.getWarns().add("Requisição " + requisicao.getIdentificador() + ", produto " + ir.getProduto() + ": custo zero.");
                }
                ParametrizacaoCtbRequisicao param = getParametrizacao(parametrizacoes, ir);
                // An item with no parametrization becomes an error and is skipped; the loop goes
                // on, so every such item is reported and the result carries the errors.
                if (param == null) {
                    ret.getErrors().add("Requisição " + requisicao.getIdentificador() + ", produto " + ir.getProduto()
                            + ": sem parametrização contábil para a natureza " + ir.getNaturezaRequisicao() + ".");
                    continue;
                }
                // The day's item, and with it the batch, is created only when the first postable
                // item of that day is found, so days with nothing to post produce no item.
                if (item == null) {
                    item = novoItem(vo, data, contabil);
                    itens.put(data, item);
                }
                integrada = true;
                String historico = "Requisição " + requisicao.getIdentificador() + " - " + ir.getProduto();
                // the accounts and cost centre themselves, not lazy proxies of the session that read
                // them: the screen searches on one thread and saves the postings on another
                CentroCusto centro = (CentroCusto) Hibernate.unproxy(ir.getCentroCusto());
                // With analytic postings on, each requisition product keeps its own history.
                // Otherwise every item of the day shares one history and is merged into one
                // posting per pair of accounts.
                if (contabil) {
                    addLancamento(item.getLoteContabil(), vo, (PlanoConta) Hibernate.unproxy(param.getPlanoConta()),
                            (PlanoConta) Hibernate.unproxy(param.getPlanoContaCredito()), valor,
                            sim(vo.getGerarLancAnalitico()) ? historico : "Requisições de " + ToolDate.dateToStr(data));
                }
                // Parametrizations without a managerial account produce no managerial posting for
                // the item, without any warning.
                if (gerencial && param.getPlanoCtbGerencial() != null) {
                    item.getLancamentosCtbGerencial().add(helperLancGerencial.newLancamentoCtbGerencial(null, data, data,
                            EnumLancamentoCTBGerencial.DEBITO.getValue(), vo.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                            historico, (PlanoContaGerencial) Hibernate.unproxy(param.getPlanoCtbGerencial()),
                            EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                            EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), centro, valor, requisicao.getIdentificador()));
                }
                // One cost-centre posting per requisition item, never merged; it uses the item's
                // cost centre as read, which may be null.
                if (centroCusto) {
                    LancamentoCentroCusto lcc = new LancamentoCentroCusto();
                    lcc.setCentroCusto(centro);
                    lcc.setQuantidade(ir.getQuantidadeTotal());
                    lcc.setValor(valor);
                    lcc.setDataLancamento(data);
                    lcc.setDataCadastro(new Date());
                    lcc.setEmpresa(vo.getEmpresa());
                    lcc.setEntSaida(EnumConstEntSaida.SAIDA.getValue());
                    item.getLancamentosCentroCusto().add(lcc);
                }
            }
            if (integrada) {
                item.getRequisicoes().add(requisicao);
            }
        }
        // The first batch keeps the number criarLoteContabil gave it, and each later one takes the
        // previous number plus one. For example, if the first batch has 120, the next two become
        // 121 and 122.
        Long numeroLote = null;
        for (IntegracaoRequisicaoItem item : itens.values()) {
            LoteContabil lote = item.getLoteContabil();
            if (lote != null) {
                // The batches are saved together, so each takes the number after the previous one
                numeroLote = numeroLote == null ? lote.getNumeroLote() : numeroLote + 1;
                lote.setNumeroLote(numeroLote);
                double total = 0;
                // Every posting takes its batch's number. Each posting carries both a debit and a
                // credit account, so the summed value is both the debit total and the credit
                // total, and the balance is 0.
                for (Lancamento l : lote.getLancamentos()) {
                    l.setNumeroLote(numeroLote);
                    total += l.getValor();
                }
                lote.setTotalDebitos(arredondar(total));
                lote.setTotalCreditos(arredondar(total));
                lote.setSaldo(0.0);
            }
        }
        // Replaces any items the integration held before with the new ones, in date order.
        vo.setItens(new ArrayList<>(itens.values()));
        return ret;
    }

    /**
     * Starts an item with empty lists for the loop to fill. The batch is created only when
     * accounting postings are on; otherwise it stays null and addLancamento is never called for
     * the item.
     */
    private IntegracaoRequisicaoItem novoItem(IntegracaoRequisicao vo, Date data, boolean contabil) {
        IntegracaoRequisicaoItem item = new IntegracaoRequisicaoItem();
        item.setIntegracaoRequisicao(vo);
        item.setDataLote(data);
        item.setRequisicoes(new ArrayList<>());
        item.setLancamentosCtbGerencial(new ArrayList<>());
        item.setLancamentosCentroCusto(new ArrayList<>());
        if (contabil) {
            item.setLoteContabil(criacaoLote.criarLoteContabil(data, vo.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO));
        }
        return item;
    }

    /**
     * Adds the value to the batch's posting between the two accounts with the same history, or a
     * new posting.
     */
    private void addLancamento(LoteContabil lote, IntegracaoRequisicao vo, PlanoConta debito, PlanoConta credito, double valor, String historico) {
        // Accounts are compared by reference, not with equals, so two postings merge only when
        // they hold the same account instances.
        for (Lancamento l : lote.getLancamentos()) {
            if (l.getPlanoContaDeb() == debito && l.getPlanoContaCred() == credito && historico.equals(l.getHistorico())) {
                // The sum is rounded to cents at every addition.
                l.setValor(arredondar(l.getValor() + valor));
                return;
            }
        }
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setHistorico(historico);
        l.setEmpresa(vo.getEmpresa());
        l.setGrupoEmpresa(vo.getEmpresa().getGrupoEmpresa());
        // The posting date is the batch's date, which is the day of the item.
        l.setDataLancamento(lote.getDataLote());
        l.setDataCadastro(new Date());
        l.setGerado(EnumConstantsMentorSimNao.SIM.getValue());
        lote.getLancamentos().add(l);
    }

    /**
     * Whether the item is of an accountable nature and of the species, subspecies and natures
     * chosen (an empty choice takes all).
     */
    private boolean filtrado(IntegracaoRequisicao vo, ItemRequisicao ir) {
        // Items with no nature, or with a nature that is not accountable, are left out before any
        // of the chosen filters apply.
        if (ir.getNaturezaRequisicao() == null || !sim(ir.getNaturezaRequisicao().getContabilizavel())) {
            return false;
        }
        // A null or empty choice list puts no restriction on that field; the loop checks every
        // entry without stopping early.
        if (vo.getNaturezasRequisicao() != null && !vo.getNaturezasRequisicao().isEmpty()) {
            boolean achou = false;
            for (IntegracaoRequisicaoNaturezaRequisicao n : vo.getNaturezasRequisicao()) {
                achou |= ir.getNaturezaRequisicao().equals(n.getNaturezaRequisicao());
            }
            if (!achou) {
                return false;
            }
        }
        if (vo.getEspecies() != null && !vo.getEspecies().isEmpty()) {
            boolean achou = false;
            for (IntegracaoRequisicaoEspecie e : vo.getEspecies()) {
                achou |= e.getEspecie().equals(ir.getProduto().getEspecie());
            }
            if (!achou) {
                return false;
            }
        }
        if (vo.getSubespecies() != null && !vo.getSubespecies().isEmpty()) {
            boolean achou = false;
            for (IntegracaoRequisicaoSubespecie e : vo.getSubespecies()) {
                achou |= e.getSubEspecie().equals(ir.getProduto().getSubEspecie());
            }
            // The subspecies check is the last one, so its result is returned directly.
            return achou;
        }
        return true;
    }

    /**
     * Only parametrizations of the item's nature count. One that lists the item's product wins at
     * once, the first such in list order. Otherwise the last one naming the product's subspecies
     * wins, and failing that the last one naming neither products nor subspecies. A
     * parametrization that lists only other products matches nothing, and with no match at all the
     * method returns null.
     */
    private ParametrizacaoCtbRequisicao getParametrizacao(List<ParametrizacaoCtbRequisicao> parametrizacoes, ItemRequisicao ir) {
        ParametrizacaoCtbRequisicao porSubEspecie = null;
        ParametrizacaoCtbRequisicao geral = null;
        for (ParametrizacaoCtbRequisicao p : parametrizacoes) {
            if (!ir.getNaturezaRequisicao().equals(p.getNaturezaRequisicao())) {
                continue;
            }
            boolean semProdutos = p.getParametrizacaoCtbProduto() == null || p.getParametrizacaoCtbProduto().isEmpty();
            boolean semSubEspecies = p.getParametrizacaoCtbEspecie() == null || p.getParametrizacaoCtbEspecie().isEmpty();
            if (!semProdutos) {
                for (ParametrizacaoCtbProduto pp : p.getParametrizacaoCtbProduto()) {
                    if (ir.getProduto().equals(pp.getProduto())) {
                        return p;
                    }
                }
            }
            if (!semSubEspecies) {
                for (ParametrizacaoCtbSubEspecie ps : p.getParametrizacaoCtbEspecie()) {
                    if (ps.getSubEspecie() != null && ps.getSubEspecie().equals(ir.getProduto().getSubEspecie())) {
                        // No break here, so a later parametrization with the same subspecies
                        // replaces an earlier one.
                        porSubEspecie = p;
                    }
                }
            }
            if (semProdutos && semSubEspecies) {
                geral = p;
            }
        }
        return porSubEspecie != null ? porSubEspecie : geral;
    }

    /**
     * Null counts as no.
     */
    private static boolean sim(Short valor) {
        return valor != null && valor == EnumConstantsMentorSimNao.SIM.getValue();
    }

    private static double valor(Double valor) {
        return valor != null ? valor : 0.0;
    }

    /**
     * Rounds to cents with Math.round, so halves go up; for example 1.234 becomes 123.4, then 123,
     * then 1.23.
     */
    private static double arredondar(double valor) {
        return Math.round(valor * 100) / 100.0;
    }
}
