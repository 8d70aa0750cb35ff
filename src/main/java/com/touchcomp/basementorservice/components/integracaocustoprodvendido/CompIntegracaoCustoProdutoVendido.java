/*
 * Builds the accounting batch and the management entries for the cost of products sold on an
 * integration date, using the items of an IntegCustoProdVendidoData. Both methods walk the same
 * items and skip any item whose cost is not positive or whose product has no account. When the
 * analytic flag is SIM, each item opens its own entry. Otherwise one entry per account is kept in
 * a LinkedHashMap, and each item's cost is added to it. Each method stores its result back on the
 * data object, so calling one does not replace the other's output.
 */
package com.touchcomp.basementorservice.components.integracaocustoprodvendido;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Posts the cost of the products sold on a date: the cost of goods sold account of the
 * accounting options is debited and each product's account is credited with the cost of its
 * items; the management entries debit each product's management account. Analytic posting gives
 * one entry per item, otherwise one per account.
 */
@Component
public class CompIntegracaoCustoProdutoVendido {

    @Autowired
    private SCompCriacaoLoteContabilImpl criacaoLote;

    @Autowired
    private SCompCriacaoLancamentoImpl criacaoLancamento;

    @Autowired
    private HelperLancamentoCtbGerencial helperLancGerencial;

    /**
     * Supplies the accounting options of the company's group; the cost-of-goods-sold account is
     * read from them.
     */
    @Autowired
    private DataCacheService dataCache;

    /**
     * Fails before the batch service is called when the options have no cost account. Otherwise it
     * hands the data's current batch and the integration date to that service and fills the batch
     * it returns.
     */
    public LoteContabil contabilizarCustoProdVendido(IntegCustoProdVendidoData data, Empresa empresa, Short analitico)
            throws ExceptionInvalidData, ExceptionService {
        OpcoesContabeis opcoes = dataCache.getOpcoesContabeisGrEmp(empresa);
        PlanoConta planoCusto = opcoes.getPlanoContaCustoProdVendido();
        if (planoCusto == null) {
            throw new ExceptionInvalidData("Informe a conta de custo do produto vendido nas Opções Contábeis.");
        }
        LoteContabil lote = criacaoLote.criaRecriaLoteContabil(data.getLoteContabil(), data.getDataIntegracao(), empresa,
                ConstEnumOrigemLoteContabil.LANCAMENTO);
        // Keys are product accounts, so in synthetic mode items that share an account add to one
        // entry. Insertion order keeps the entries in the order their accounts first appear.
        Map<PlanoConta, Lancamento> porConta = new LinkedHashMap<>();
        double total = 0.0;
        for (IntegCustoProdVendidoItem item : data.getIntegCustoProdVendItem()) {
            // A null cost counts as 0, so that item is skipped along with any item whose cost is
            // negative.
            double valor = item.getValorCusto() != null ? item.getValorCusto() : 0.0;
            PlanoConta planoProduto = item.getProduto().getPlanoConta();
            if (valor <= 0 || planoProduto == null) {
                continue;
            }
            // In analytic mode the lookup is bypassed, so every item gets a new entry. The put
            // below then only overwrites the map key, which does no harm.
            Lancamento lanc = isSim(analitico) ? null : porConta.get(planoProduto);
            if (lanc == null) {
                lanc = criacaoLancamento.newLancamento(lote, empresa);
                lanc.setPlanoContaDeb(planoCusto);
                lanc.setPlanoContaCred(planoProduto);
                lanc.setValor(0.0);
                // The product text is added only in analytic mode, where an entry belongs to a
                // single item.
                lanc.setHistorico("Custo do produto vendido " + ToolDate.dateToStr(data.getDataIntegracao())
                        + (isSim(analitico) ? " - " + item.getProduto() : ""));
                lote.getLancamentos().add(lanc);
                porConta.put(planoProduto, lanc);
            }
            // Example in synthetic mode: items of 10.0 and 5.5 on account A and one item of 3.0 on
            // account B give entries A=15.5 and B=3.0, with a total of 18.5.
            lanc.setValor(lanc.getValor() + valor);
            total += valor;
        }
        // Debits equal credits because every entry debits and credits the same value; the balance
        // is therefore 0.
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
        data.setLoteContabil(lote);
        return lote;
    }

    /**
     * Mirrors the accounting method on the products' management accounts. Each new entry is
     * wrapped in an integration link, and the list of links is both returned and stored on the
     * data object.
     */
    public List<IntegracaoCustoProdVendidoLancCtbGerencial> criaLancamentoCtbGerencialIntegrandoCustoProdVendido(
            IntegCustoProdVendidoData data, Empresa empresa, Short analitico) {
        Map<PlanoContaGerencial, LancamentoCtbGerencial> porConta = new LinkedHashMap<>();
        List<IntegracaoCustoProdVendidoLancCtbGerencial> ret = new ArrayList<>();
        for (IntegCustoProdVendidoItem item : data.getIntegCustoProdVendItem()) {
            double valor = item.getValorCusto() != null ? item.getValorCusto() : 0.0;
            PlanoContaGerencial plano = item.getProduto().getPlanoContaGerencial();
            if (valor <= 0 || plano == null) {
                continue;
            }
            LancamentoCtbGerencial lanc = isSim(analitico) ? null : porConta.get(plano);
            if (lanc == null) {
                // Each entry starts as a realized competence-type debit with value 0.0, dated on
                // the integration date; the item costs are added below.
                lanc = helperLancGerencial.newLancamentoCtbGerencial(null, data.getDataIntegracao(), data.getDataIntegracao(),
                        EnumLancamentoCTBGerencial.DEBITO.getValue(), empresa, EnumConstantsMentorSimNao.SIM.getValue(),
                        "Custo do produto vendido " + ToolDate.dateToStr(data.getDataIntegracao())
                        + (isSim(analitico) ? " - " + item.getProduto() : ""), plano,
                        EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                        null, 0.0, null);
                porConta.put(plano, lanc);
                // A link is made only together with a new entry, so in synthetic mode an account
                // has exactly one link, however many items it sums.
                IntegracaoCustoProdVendidoLancCtbGerencial integ = new IntegracaoCustoProdVendidoLancCtbGerencial();
                integ.setLancamentoCtbGerencial(lanc);
                ret.add(integ);
            }
            lanc.setValor(lanc.getValor() + valor);
        }
        data.setLancamentosCtbGerenciais(ret);
        return ret;
    }

    /**
     * A null flag counts as not SIM, so grouping by account is the default.
     */
    private boolean isSim(Short flag) {
        return flag != null && flag == EnumConstantsMentorSimNao.SIM.getValue();
    }
}
