/*
 * Saves and deletes goods receipts, then recalculates the provisioned titles of the purchase
 * orders they touch. Each save path persists the receipt, evaluates the third-party invoice and
 * flushes the session before atualizarTitulosOrdemCompra runs, and it saves the receipt again
 * afterwards. atualizarTitulosOrdemCompra turns the quantities received across all receipts of an
 * order into a received percentage. It then hands that percentage to either the
 * most-recent-due-date or the proportional title strategy, depending on the purchasing options.
 * Deleting a receipt reloads its orders from the database before recalculating, so the deleted
 * quantities no longer count.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTipoBaixaTitProvisionadoOC;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.titulo.ExceptionTitulo;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.components.notaterceiros.avaliacaocriticasnfterceiros.CompAvaliacaoCriticasNFTerceiros;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

class AuxSalvarRecepcaoMercadorias {

    OrdemCompra salvarOCAbertaFechada(OrdemCompra oc, OpcoesFinanceiras opcoesFinanceiras, OpcoesCompraSuprimentos opcoesCompraSuprimentos, OpcoesContabeis opCont) throws ExceptionService, ExceptionDatabase {
        // Titles are recalculated before the save, so the order is persisted with its adjusted
        // title list in one call.
        oc = atualizarTitulosOrdemCompra(oc, opcoesFinanceiras, opcoesCompraSuprimentos, false, opCont);
        return (OrdemCompra) DAOFactory.getInstance().getDAOOrdemCompra().saveOrUpdate(oc);
    }

    void deletarRecepcao(RecepcaoMercadorias rm, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos, OpcoesContabeis opCont) throws ExceptionDatabase, ExceptionService {

        // The orders are gathered before the receipt is deleted, because afterwards its items can
        // no longer be followed back to them.
        HashSet<OrdemCompra> ordens = getOrdensCompra(rm);

        // The release record is detached from both sides before it is deleted, so neither entity
        // keeps a reference to it.
        if ((rm.getNotaFiscalTerceiros() != null) && (rm.getNotaFiscalTerceiros().getLiberacaoNFTerceiros() != null)) {
            LiberacaoNFTerceiros c = rm.getNotaFiscalTerceiros().getLiberacaoNFTerceiros();
            c.setNotaTerceiros(null);
            rm.getNotaFiscalTerceiros().setLiberacaoNFTerceiros(null);
            CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().delete(c);
        }

        (DAOFactory.getInstance().getRecepcaoMercadoriasDAO()).delete(rm);
        // Pauses the thread for one second before flushing; an interruption is only logged and the
        // deletion continues.
        sleep();
        CoreBdUtil.getInstance().getSession().flush();
        List<OrdemCompra> ordensReload = new LinkedList<OrdemCompra>();
        for (OrdemCompra oc : ordens) {
            // Evicting and reloading each order forces a fresh read from the database, so the
            // recalculation works on data without the deleted receipt.
            CoreBdUtil.getInstance().getSession().evict(oc);
            ordensReload.add((OrdemCompra) DAOFactory.getInstance().getOrdemCompraDAO().findByPrimaryKey(oc.getIdentificador()));
        }

        atualizarTitulosOrdemCompra(ordensReload, opcoes, opcoesCompraSuprimentos, true, opCont);
    }

    RecepcaoMercadorias salvarRecepcaoMercContabiliza(RecepcaoMercadorias vo, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos, OpcoesContabeis opCont) throws Exception {

        // The first save and flush make the receipt visible to the receipt-item query used by
        // getHashProdutosRec during the title recalculation.
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);

        CoreBdUtil.getInstance().getSession().flush();

        try {
            ((CompAvaliacaoCriticasNFTerceiros) Context.get(CompAvaliacaoCriticasNFTerceiros.class)).avaliaNFTerceiros(vo.getNotaFiscalTerceiros());
        } catch (ExceptionInvalidData ex) {
            // Invalid-data failures from the invoice evaluation are wrapped in ExceptionService,
            // which stops the save at this point.
            throw new ExceptionService(ex);
        }

        if (vo.getNotaFiscalTerceiros() != null) {
            CompLancamentosEntradaSaidaFiscais comp = (CompLancamentosEntradaSaidaFiscais) ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
            // Produces an accounting batch for the third-party invoice and links it through the
            // invoice's integration record, creating that record when the invoice has none.
            LoteContabil lote = comp.contabilizar(vo.getNotaFiscalTerceiros(), StaticObjects.getOpcoesContabeis());
            IntegracaoNotaTerceirosNotas i = vo.getNotaFiscalTerceiros().getIntegracaoNotaTerceiros();
            if (i == null) {
                i = new IntegracaoNotaTerceirosNotas();
                i.setNotaFiscalTerceiros(vo.getNotaFiscalTerceiros());
            }
            i.setLoteContabil(lote);
            vo.getNotaFiscalTerceiros().setIntegracaoNotaTerceiros(i);
        }

        if (vo.getNotaFiscalPropria() != null) {
            CompLancamentosEntradaSaidaFiscais comp = (CompLancamentosEntradaSaidaFiscais) ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
            // The own invoice gets the same treatment: the batch goes into its existing
            // integration record, or into a new one that points back at the invoice.
            LoteContabil lote = comp.contabilizar(vo.getNotaFiscalPropria(), StaticObjects.getOpcoesContabeis());
            if (vo.getNotaFiscalPropria().getIntegracaoNotaPropriaNotas() != null) {
                vo.getNotaFiscalPropria().getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
            } else {
                vo.getNotaFiscalPropria().setIntegracaoNotaPropriaNotas(new IntegracaoNotaPropriaNotas());
                vo.getNotaFiscalPropria().getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
                vo.getNotaFiscalPropria().getIntegracaoNotaPropriaNotas().setNotaPropria(vo.getNotaFiscalPropria());
            }
        }
        CoreBdUtil.getInstance().getSession().flush();

        atualizarTitulosOrdemCompra(vo.getOrdemCompra(), opcoes, opcoesCompraSuprimentos, false, opCont);

        // Saved again so the receipt is stored together with the accounting links and the order
        // changes made above.
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);

        return vo;

    }

    RecepcaoMercadorias salvarRecepcaoMerc(RecepcaoMercadorias vo, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos, OpcoesContabeis opCont) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbRequisicaoNotFound {
        if (vo.getNotaFiscalTerceiros() != null) {

            // A requisition is generated from the third-party invoice and attached before the
            // first save, so it is persisted with the receipt.
            Requisicao req = ((HelperRequisicao) Context.get(HelperRequisicao.class)).gerarRequisicaoNotaFiscalTerceiros(vo.getNotaFiscalTerceiros());
            vo.getNotaFiscalTerceiros().setRequisicao(req);

        }
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);
        if (vo.getNotaFiscalTerceiros() != null) {
            try {
                ((CompAvaliacaoCriticasNFTerceiros) Context.get(CompAvaliacaoCriticasNFTerceiros.class)).avaliaNFTerceiros(vo.getNotaFiscalTerceiros());
            } catch (ExceptionInvalidData ex) {
                throw new ExceptionService(ex);
            }
        }
        CoreBdUtil.getInstance().getSession().flush();
        atualizarTitulosOrdemCompra(vo.getOrdemCompra(), opcoes, opcoesCompraSuprimentos, false, opCont);

        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);

        return vo;
    }

    /**
     * Recalculates one order's titles from all of its receipts and returns the same order
     * instance; it does not save the order.
     */
    OrdemCompra atualizarTitulosOrdemCompra(OrdemCompra oc, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos, boolean isDelete, OpcoesContabeis opCont) throws ExceptionService {
        // Closed or cancelled orders lose all provisioned titles and skip the recalculation.
        if (((oc.getStatusOrdemCompra() != null)) && ((oc.getStatusOrdemCompra().getStatus().shortValue() == EnumConstOrdemCompraStatus.FECHADA.value) || (oc.getStatusOrdemCompra().getStatus().shortValue() == EnumConstOrdemCompraStatus.CANCELADO.value))) {
            oc.getTitulos().clear();
            return oc;
        }

        double vlrRec = 0;
        double vlrProdutos = 0;
        List<HashMap> hashProdutosRec = getHashProdutosRec(oc);
        for (ItemOrdemCompra h : oc.getItemOrdemCompra()) {
            Double quantidadeRec = getQuantidadeRecep(h, hashProdutosRec);
            // Quantities come summed over every receipt of the item; an item that has never been
            // received adds nothing to vlrRec but still counts in vlrProdutos.
            if (quantidadeRec > 0) {
                vlrRec += (quantidadeRec * h.getValorUnitario());
            }
            vlrProdutos += (h.getQuantidadeTotal() * h.getValorUnitario());
        }

        // Example: one item of 10 units at 5 with 4 received gives 20 out of 50, so 40 percent. A
        // zero product value makes this double division produce NaN or infinity rather than throw.
        double percRecep = (vlrRec / vlrProdutos) * 100;

        // Only the explicit most-recent-due-date option selects AuxBaixaTitOCVencRecente; missing
        // options or any other value fall back to the proportional strategy.
        if ((opcoesCompraSuprimentos != null) && (opcoesCompraSuprimentos.getTipoBaixaTitProvisionadoOC() != null) && (opcoesCompraSuprimentos.getTipoBaixaTitProvisionadoOC().shortValue() == EnumConstTipoBaixaTitProvisionadoOC.BAIXAR_TIT_PROV_OC_VENC_MAIS_RECENTE.getValue())) {

            try {
                new AuxBaixaTitOCVencRecente().atualizarTitulosOC(oc, percRecep, opcoes, isDelete, opCont);
            } catch (ExceptionTitulo | ExceptionInvalidData e) {
                Logger.getLogger(AuxSalvarRecepcaoMercadorias.class.getName()).log(Level.SEVERE, null, e);
                // Title and invalid-data failures are logged and rethrown as ExceptionService with
                // their original message.
                throw new ExceptionService(((ExceptionBase) e).getMessage(), e);
            }

        } else {
            try {
                new AuxBaixaTitOCProporcional().atualizarTitulosOC(oc, percRecep, opcoes, opCont);
            } catch (ExceptionTitulo | ExceptionInvalidData e) {
                Logger.getLogger(AuxSalvarRecepcaoMercadorias.class.getName()).log(Level.SEVERE, null, e);
                throw new ExceptionService(((ExceptionBase) e).getMessage(), e);
            }
        }
        return oc;
    }

    /**
     * Processes the orders in list order; an exception on one order stops the orders after it.
     */
    void atualizarTitulosOrdemCompra(List<OrdemCompra> ordensCompra, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opCompra, boolean isDelete, OpcoesContabeis opCont) throws ExceptionService {
        for (OrdemCompra oc : ordensCompra) {
            atualizarTitulosOrdemCompra(oc, opcoes, opCompra, isDelete, opCont);
        }
    }

    //metodos auxiliares
    private HashSet<OrdemCompra> getOrdensCompra(RecepcaoMercadorias rm) {
        // A set keeps one entry per order even when several receipt items belong to the same
        // order.
        HashSet<OrdemCompra> toRet = new HashSet<>();
        for (ItemRecepcaoMercadorias item : rm.getItemRecepcao()) {
            toRet.add(item.getItemOrdemCompra().getOrdemCompra());
        }
        return toRet;
    }

    /**
     * Builds one map per order item, holding the item under itemOC and its summed received
     * quantity under quantidade. Example: two receipts of 3 and 4 units for the same item give one
     * map with 7.
     */
    private List getHashProdutosRec(OrdemCompra oc) throws ExceptionService {
        List<HashMap> ret = new LinkedList<HashMap>();
        for (ItemOrdemCompra item : oc.getItemOrdemCompra()) {
            List<ItemRecepcaoMercadorias> itensRecepcao = getItemRecepcao(item);
            for (ItemRecepcaoMercadorias itemRec : itensRecepcao) {
                HashMap found = null;
                for (HashMap h : ret) {
                    // Merges receipt lines whose order items are equal, so repeated lines for an
                    // item add up instead of creating new entries.
                    if (h.get("itemOC").equals(itemRec.getItemOrdemCompra())) {
                        found = h;
                        break;
                    }
                }
                if (found == null) {
                    found = new HashMap();
                    found.put("itemOC", itemRec.getItemOrdemCompra());
                    found.put("quantidade", itemRec.getQuantidadeTotal());
                    ret.add(found);
                } else {
                    found.put("quantidade", (Double) found.get("quantidade") + itemRec.getQuantidadeTotal());
                }
            }
        }
        return ret;
    }

    private Double getQuantidadeRecep(ItemOrdemCompra prodOC, List<HashMap> hashProdutosRec) {
        for (HashMap h : hashProdutosRec) {
            ItemOrdemCompra prod = (ItemOrdemCompra) h.get("itemOC");
            if (prod.equals(prodOC)) {
                return (Double) h.get("quantidade");
            }
        }
        // An item with no receipts counts as zero received.
        return 0d;
    }

    private void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(AuxSalvarRecepcaoMercadorias.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private List<ItemRecepcaoMercadorias> getItemRecepcao(ItemOrdemCompra item) throws ExceptionService {
        // Queries the database for every receipt item that points to this order item, across all
        // receipts.
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOItemRecepcaoMercadorias().getVOClass());
        bc.and().equal("itemOrdemCompra", item);
        return Service.executeSearch(bc);
    }
}
