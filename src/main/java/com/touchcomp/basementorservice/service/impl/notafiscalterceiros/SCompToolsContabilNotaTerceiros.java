/*
 * Refreshes the accounts of third-party invoices and posts them. atualizarContabilizar can first
 * copy product accounts onto the fiscal book lines, then builds an accounting batch, links it to
 * the invoice through an integration record and saves all three. atualizarPlanosContaNF fills an
 * item's debit and managerial accounts from the accounting parametrization. Both postings and
 * parametrization lookups use the accounting options from StaticObjects.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilNF;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Accounting tools of third-party invoices: the accounts of their fiscal book lines and their
 * posting.
 */
@Component
public class SCompToolsContabilNotaTerceiros {

    /**
     * Builds the accounting batch of a note.
     */
    @Autowired
    private CompLancamentosEntradaSaidaFiscais compLancamentos;

    /**
     * Gives the accounts of a third-party item from its fiscal model, product, supplier, nature
     * and company.
     */
    @Autowired
    private CompParametrizacaoContabilNF compParametrizacao;

    /**
     * Posts the invoice again and saves its batch and integration link; with atualizarPlanoConta
     * the account of each fiscal book line is first taken again from the products of the
     * invoice's items of the same CFOP.
     */
    public void atualizarContabilizar(NotaFiscalTerceiros nota, boolean atualizarPlanoConta) throws ExceptionInvalidData {
        // The book accounts are refreshed before posting, so the batch is built from the new
        // accounts.
        if (atualizarPlanoConta) {
            atualizarPlanosContaLivros(nota);
        }
        LoteContabil lote = compLancamentos.contabilizar(nota, StaticObjects.getOpcoesContabeis());
        IntegracaoNotaTerceirosNotas integracao = nota.getIntegracaoNotaTerceiros();
        // A note without an integration link gets a new one attached on both sides before saving.
        if (integracao == null) {
            integracao = new IntegracaoNotaTerceirosNotas();
            integracao.setNotaFiscalTerceiros(nota);
            nota.setIntegracaoNotaTerceiros(integracao);
        }
        integracao.setLoteContabil(lote);
        // The batch is saved first, then the link that points to it, and the note last. A database
        // failure is rethrown as ExceptionInvalidData with the same message and cause.
        try {
            new CoreBaseDAO(LoteContabil.class).saveOrUpdate(lote);
            new CoreBaseDAO(IntegracaoNotaTerceirosNotas.class).saveOrUpdate(integracao);
            new CoreBaseDAO(NotaFiscalTerceiros.class).saveOrUpdate(nota);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionInvalidData(ex.getMessage(), ex);
        }
    }

    /**
     * Takes the item's debit and managerial accounts again from the accounting parametrization of
     * third-party entries.
     */
    public void atualizarPlanosContaNF(ItemNotaTerceiros item, NotaFiscalTerceiros nota) throws ExceptionObjNotFound {
        // Both accounts are overwritten with whatever the parametrization returns, even when the
        // item already had its own.
        CompParametrizacaoContabilNF.DadosContas d = compParametrizacao.getPlanoContasNfTerceiros(item.getModeloFiscal(), item.getProduto(),
                nota.getUnidadeFatFornecedor(), item.getNaturezaOperacao(), nota.getEmpresa(), StaticObjects.getOpcoesContabeis());
        item.setPlanoContaDeb(d.getPlanoContaDeb());
        item.setPlanoContaGerencial(d.getPcGerencial());
    }

    /**
     * Each fiscal book line takes the account of the product of the first item, in list order,
     * whose fiscal-book CFOP equals the line's and whose product has an account. For example, two
     * items of the line's CFOP with products holding accounts A and B give the line A. Lines with
     * no such item keep their account, and a note lacking books or items is left unchanged.
     */
    public void atualizarPlanosContaLivros(NotaFiscalTerceiros nota) {
        if (nota.getLivrosFiscais() == null || nota.getItemNotaTerceiros() == null) {
            return;
        }
        for (LivroFiscal livro : nota.getLivrosFiscais()) {
            for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
                if (item.getProduto() != null && item.getProduto().getPlanoConta() != null
                        && item.getItemNotaLivroFiscal() != null && livro.getCfop() != null
                        && livro.getCfop().equals(item.getItemNotaLivroFiscal().getCfop())) {
                    livro.setPlanoConta(item.getProduto().getPlanoConta());
                    break;
                }
            }
        }
    }
}
