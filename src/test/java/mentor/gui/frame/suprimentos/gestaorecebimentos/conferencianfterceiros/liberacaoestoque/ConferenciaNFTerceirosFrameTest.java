/*
 * Calls the component's static validation directly, with no login or database, on a note whose
 * three items carry the same typeless product twice and one product with a conference type. With
 * the per-item conference option at 1, the report must name product 7 exactly once, and with it at
 * 0 the result must be empty.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoConfNFTerceirosProduto;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The check that the stock release screen makes on an invoice before listing its items: in the
 * per-product conference mode, each product without a conference type is reported once.
 */
class ConferenciaNFTerceirosFrameTest {

    @Test
    void produtoSemTipoDeConferenciaSoNoModoPorProduto() {
        Produto semTipo = produto(7L, null);
        Produto comTipo = produto(8L, new TipoConfNFTerceirosProduto());
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        // The typeless product appears twice, so the single expected line shows that a repeated
        // product is reported only once.
        nota.setItemNotaTerceiros(Arrays.asList(item(semTipo), item(comTipo), item(semTipo)));
        OpcoesCompraSuprimentos opcoes = new OpcoesCompraSuprimentos();
        opcoes.setTipoConfNFTerceirosItens((short) 1);

        assertEquals("O produto 7 - Produto 7 não possui o Tipo de Conferência de Nota de Terceiros informado.\n",
                CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(nota, opcoes).toString());
        // With the option at 0 the check reports nothing, so the returned text must have length 0.
        opcoes.setTipoConfNFTerceirosItens((short) 0);
        assertEquals(0, CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(nota, opcoes).length());
    }

    /**
     * Builds an unsaved product whose name repeats its id, so product 7 appears as "7 - Produto 7"
     * in the message.
     */
    private static Produto produto(Long id, TipoConfNFTerceirosProduto tipo) {
        Produto p = new Produto();
        p.setIdentificador(id);
        p.setNome("Produto " + id);
        p.setTipoConfNFTerceirosProduto(tipo);
        return p;
    }

    private static ItemNotaTerceiros item(Produto p) {
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setProduto(p);
        return i;
    }
}
