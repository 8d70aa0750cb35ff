/*
 * Builds a fiscal model entirely in memory and calls the static acceptance checks directly, with
 * no database. The model has one active company link, one active operation nature,
 * state-registration type 0, federal type 2, suframa 0 and one product. A single matching call is
 * expected to pass. Changing the nature, the registration, the product or the company link's
 * activity is expected to fail, and a separate table checks which state-registration types accept
 * which taxpayer codes.
 */
package com.touchcomp.basementorservice.helpers.impl.modelofiscal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The rules that choose the fiscal model of an order item, as the partial billing screen asks
 * them.
 */
class HelperModeloFiscalTest {

    /**
     * Sets the id through the public setIdentificador(Long) by reflection; any reflective failure
     * becomes an IllegalStateException. Entities are told apart by id here, so a nature with id 2
     * counts as a different nature.
     */
    private static <T> T comId(T vo, long id) {
        try {
            vo.getClass().getMethod("setIdentificador", Long.class).invoke(vo, id);
            return vo;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void modeloValeParaAEmpresaANaturezaOContribuinteEOProdutoDele() {
        Empresa empresa = comId(new Empresa(), 1);
        NaturezaOperacao venda = comId(new NaturezaOperacao(), 1);
        Produto produto = comId(new Produto(), 1);
        ModeloFiscal m = new ModeloFiscal();
        ModeloFiscalEmpresa me = new ModeloFiscalEmpresa();
        me.setEmpresa(empresa);
        me.setAtivo((short) 1);
        m.setEmpresas(new ArrayList<>(Arrays.asList(me)));
        NaturezaOperacaoModFiscal mn = new NaturezaOperacaoModFiscal();
        mn.setNaturezaOperacao(venda);
        mn.setAtivo((short) 1);
        m.setNaturezaOperacao(new ArrayList<>(Arrays.asList(mn)));
        m.setTipoInscricaoEstadual((short) 0);
        m.setTipoInscricaoFederal((short) 2);
        m.setSuframa((short) 0);
        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
        pm.setProduto(produto);
        ModeloFiscalProduto mp = new ModeloFiscalProduto();
        mp.setProduto(new ArrayList<>(Arrays.asList(pm)));
        m.setModeloFiscalProduto(mp);
        Short contribuinte = 1;

        // Only the matching call passes a federal registration number and a final 0; the failing
        // calls pass null for both.
        assertTrue(HelperModeloFiscal.aceita(m, produto, venda, null, null, empresa, contribuinte, "12345678000199", (short) 0));
        // Another operation, a non-taxpayer, another product or a company inactive in the model.
        assertFalse(HelperModeloFiscal.aceita(m, produto, comId(new NaturezaOperacao(), 2), null, null, empresa, contribuinte, null, null));
        // 9 is the non-taxpayer code, which the second test shows is refused under a model of type
        // 1.
        assertFalse(HelperModeloFiscal.aceita(m, produto, venda, null, null, empresa, (short) 9, null, null));
        // A product with id 2 is missing from the model's product list.
        assertFalse(HelperModeloFiscal.aceita(m, comId(new Produto(), 2), venda, null, null, empresa, contribuinte, null, null));
        // The same company, but its link in the model is now inactive.
        me.setAtivo((short) 0);
        assertFalse(HelperModeloFiscal.aceita(m, produto, venda, null, null, empresa, contribuinte, null, null));
    }

    @Test
    void inscricaoEstadualSeparaContribuinteIsentoENaoContribuinte() {
        Short contribuinte = 1;
        Short isento = 2;
        Short naoContribuinte = 9;
        // Expected table: type 2 accepts a null code; type 1 accepts exempt and refuses taxpayer;
        // type 3 accepts exempt and refuses non-taxpayer; type 4 accepts non-taxpayer and refuses
        // exempt.
        assertTrue(HelperModeloFiscal.aceitaInscricaoEstadual(2, null));
        assertTrue(HelperModeloFiscal.aceitaInscricaoEstadual(1, isento));
        assertFalse(HelperModeloFiscal.aceitaInscricaoEstadual(1, contribuinte));
        assertTrue(HelperModeloFiscal.aceitaInscricaoEstadual(3, isento));
        assertFalse(HelperModeloFiscal.aceitaInscricaoEstadual(3, naoContribuinte));
        assertTrue(HelperModeloFiscal.aceitaInscricaoEstadual(4, naoContribuinte));
        assertFalse(HelperModeloFiscal.aceitaInscricaoEstadual(4, isento));
    }
}
