/*
 * Saves an NFC-e options record with one payment-type child through a DAO, then evicts it and
 * loads it again by key. The checks therefore read what was stored, not the instance that was
 * saved. The child is linked to its parent from both sides before the save, and the last check
 * expects that back-link to survive the round trip.
 */
package com.touchcomp.basementor.model.vo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The NFC-e options save their children through the parent, each child pointed back at it, and
 * read them back.
 */
class NFCeOpcoesSaveTest {

    @BeforeAll
    static void iniciar() {
        // Starts the Spring context once for the class, before any DAO is built.
        TestStart.iniciarSpring();
    }

    @Test
    void opcoesNFCeSalvaComTiposDePagamento() throws Exception {
        NFCeOpcoes vo = new NFCeOpcoes();
        vo.setTipoTabelaPrecoNFe((short) 1);
        vo.setUrlBaseSefaz("http://localhost/nfce");
        NFCeOpcoesTipoPagNFe pag = new NFCeOpcoesTipoPagNFe();
        pag.setPermitirTroco((short) 1);
        pag.setNfceOpcoes(vo);
        vo.setTiposPagamentosNFe(Arrays.asList(pag));
        CoreBaseDAO dao = new CoreBaseDAO(NFCeOpcoes.class);
        vo = (NFCeOpcoes) dao.saveOrUpdate(vo);
        // Evicting the saved instance stops findByPrimaryKey from handing back the same cached
        // object, so the checks below see a fresh load.
        dao.evict(vo);

        NFCeOpcoes lido = (NFCeOpcoes) dao.findByPrimaryKey(vo.getIdentificador());
        assertEquals("http://localhost/nfce", lido.getUrlBaseSefaz());
        assertEquals(1, lido.getTiposPagamentosNFe().size());
        assertEquals(Short.valueOf((short) 1), lido.getTiposPagamentosNFe().get(0).getPermitirTroco());
        assertEquals(lido, lido.getTiposPagamentosNFe().get(0).getNfceOpcoes());
    }
}
