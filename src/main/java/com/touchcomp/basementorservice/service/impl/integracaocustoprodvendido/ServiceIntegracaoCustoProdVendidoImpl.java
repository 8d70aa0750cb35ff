/*
 * Builds the cost-of-goods-sold integration of a company and checks for overlapping integrations.
 * The main method sums the company's outgoing physical stock movements from its own invoices per
 * product and date. It groups them into one record per calendar day with one item per row, and
 * then asks the integration component for an accounting batch and/or management entries per day.
 * Problems are collected as messages instead of aborting. A day whose posting throws is reported
 * and skipped while later days continue. The result map carries both the days and the messages.
 */
package com.touchcomp.basementorservice.service.impl.integracaocustoprodvendido;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.integracaocustoprodvendido.CompIntegracaoCustoProdutoVendido;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.touchvomodel.web.WebDTOMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoCustoProdVendidoImpl extends ServiceGenericEntityImpl<IntegracaoCustoProdVendido, Long> {

    /**
     * Creates the accounting batch and the management entries for each day.
     */
    @Autowired
    private CompIntegracaoCustoProdutoVendido compIntegracao;

    public ServiceIntegracaoCustoProdVendidoImpl() {
        super(IntegracaoCustoProdVendido.class);
    }

    /**
     * The company's integrations whose period overlaps the given one.
     */
    public List<IntegracaoCustoProdVendido> getBloqueio(Date dataInicial, Date dataFinal, Empresa empresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("dataInicial", dataInicial);
        params.put("dataFinal", dataFinal);
        return getDao().executeHQL(params, "from IntegracaoCustoProdVendido i where i.empresa = :empresa"
                + " and i.dataInicial <= :dataFinal and i.dataFinal >= :dataInicial");
    }

    /**
     * The cost of the products that left the company's stock on its own invoices in the period
     * (quantity times cost of each outgoing stock movement), one IntegCustoProdVendidoData per date
     * with one item per product, posted as asked. Returns "itens" (the dates) and "erros" (a
     * WebDTOMessage per product without account or cost, or per date whose posting failed).
     */
    public HashMap findIntegracaoCustoProdVendidoContabilizado(Date dataInicial, Date dataFinal, Empresa empresa,
            OpcoesContabeis opcoes, EnumConstantsMentorSimNao gerarContabil, EnumConstantsMentorSimNao gerarGerencial,
            Short analitico) {
        // Rows hold product id, movement date, total quantity and total cost. A movement without
        // cost adds zero to the value.
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession()
                .createQuery("select g.itemNotaFiscalPropria.produto.identificador, g.dataEntradaSaida, sum(g.quantidade),"
                        + " sum(g.quantidade * coalesce(g.valorCusto, 0)) from GradeItemNotaFiscalPropria g"
                        + " where g.empresa = :empresa and g.entradaSaida = :saida and g.movimentacaoFisica = :sim"
                        + " and g.dataEntradaSaida between :dataInicial and :dataFinal"
                        + " group by g.itemNotaFiscalPropria.produto.identificador, g.dataEntradaSaida"
                        + " order by g.dataEntradaSaida")
                .setParameter("empresa", empresa)
                .setParameter("saida", EnumConstEntSaida.SAIDA.getValue())
                .setParameter("sim", EnumConstantsMentorSimNao.SIM.getValue())
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .list();
        // Only SIM enables each kind of posting. Null counts as no.
        boolean contabil = gerarContabil == EnumConstantsMentorSimNao.SIM;
        boolean gerencial = gerarGerencial == EnumConstantsMentorSimNao.SIM;
        List<WebDTOMessage> erros = new ArrayList<>();
        // Without the cost account the accounting posting is turned off for every day, but the
        // items are still built and returned.
        if (contabil && (opcoes == null || opcoes.getPlanoContaCustoProdVendido() == null)) {
            erros.add(new WebDTOMessage("Informe a conta de custo do produto vendido nas Opções Contábeis."));
            contabil = false;
        }
        // Insertion order keeps the days in the query's date order.
        Map<Date, IntegCustoProdVendidoData> datas = new LinkedHashMap<>();
        for (Object[] linha : linhas) {
            // The query groups by the full timestamp, so one product moved at two times of the
            // same day gives two items under the same day.
            Date data = ToolDate.dataSemHora((Date) linha[1]);
            Produto produto = CoreBdUtil.getInstance().getSession().get(Produto.class, (Long) linha[0]);
            // The aggregates are read as Number because their Java type depends on the query
            // engine.
            double valor = linha[3] != null ? ((Number) linha[3]).doubleValue() : 0.0;
            String ref = ToolDate.dateToStr(data) + " - produto " + produto + ": ";
            // A zero or negative cost only adds a message. The item is still added to its day.
            if (valor <= 0) {
                erros.add(new WebDTOMessage(ref + "sem custo."));
            }
            if (contabil && produto.getPlanoConta() == null) {
                erros.add(new WebDTOMessage(ref + "sem plano de conta."));
            }
            if (gerencial && produto.getPlanoContaGerencial() == null) {
                erros.add(new WebDTOMessage(ref + "sem plano de conta gerencial."));
            }
            IntegCustoProdVendidoData idata = datas.get(data);
            if (idata == null) {
                idata = new IntegCustoProdVendidoData();
                idata.setDataIntegracao(data);
                idata.setIntegCustoProdVendItem(new ArrayList<>());
                idata.setLancamentosCtbGerenciais(new ArrayList<>());
                datas.put(data, idata);
            }
            IntegCustoProdVendidoItem item = new IntegCustoProdVendidoItem();
            item.setIntegCustoProdVendData(idata);
            item.setProduto(produto);
            item.setQuantidade(linha[2] != null ? ((Number) linha[2]).doubleValue() : 0.0);
            item.setValorCusto(valor);
            idata.getIntegCustoProdVendItem().add(item);
        }
        Long numeroLote = null;
        for (IntegCustoProdVendidoData idata : datas.values()) {
            try {
                if (contabil) {
                    LoteContabil lote = compIntegracao.contabilizarCustoProdVendido(idata, empresa, analitico);
                    // The batches are saved together, so each takes the number after the previous one
                    numeroLote = numeroLote == null ? lote.getNumeroLote() : numeroLote + 1;
                    lote.setNumeroLote(numeroLote);
                    for (Lancamento l : lote.getLancamentos()) {
                        l.setNumeroLote(numeroLote);
                    }
                }
                if (gerencial) {
                    compIntegracao.criaLancamentoCtbGerencialIntegrandoCustoProdVendido(idata, empresa, analitico);
                }
            } catch (Exception ex) {
                erros.add(new WebDTOMessage(ToolDate.dateToStr(idata.getDataIntegracao()) + ": " + ex.getMessage()));
            }
        }
        // Raw map with two keys: "itens" holds the days in order, and "erros" holds every message
        // collected above.
        HashMap ret = new HashMap();
        ret.put("itens", new ArrayList<>(datas.values()));
        ret.put("erros", erros);
        return ret;
    }
}
