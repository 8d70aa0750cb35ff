/*
 * Exercises HelperPedido's commission and Suframa discount on orders built in memory. pedido wires
 * the Suframa flag through UnidadeFatCliente, Pessoa and Complemento, and item sets the amounts
 * each item contributes. Commission is taken per item on gross minus discount. The tax discount is
 * subtracted only when the flag is 1, and a zero base yields a rate of zero.
 */
package com.touchcomp.basementorservice.helpers.impl.pedido;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The order's commission and Suframa discount, as the commission update panel and the order
 * screens ask them.
 */
class HelperPedidoTest {

    /**
     * Sets only the four amounts the commission reads: bruto minus desconto is the base,
     * descontoTrib counts only for Suframa clients, and percComissao is the item's rate in
     * percent.
     */
    private static ItemPedido item(double bruto, double desconto, double descontoTrib, double percComissao) {
        ItemPedido i = new ItemPedido();
        i.setValorTotalBruto(bruto);
        i.setValorDesconto(desconto);
        i.setValorDescontoTrib(descontoTrib);
        i.setPercComissao(percComissao);
        return i;
    }

    /**
     * Builds the chain the helper walks to reach the Suframa flag; the zero-commission test passes
     * a null flag and the helper runs without failing.
     */
    private static Pedido pedido(Short habilitarSuframa, ItemPedido... itens) {
        Complemento c = new Complemento();
        c.setHabilitarSuframa(habilitarSuframa);
        Pessoa p = new Pessoa();
        p.setComplemento(c);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(p);
        Pedido pedido = new Pedido();
        pedido.setUnidadeFatCliente(u);
        pedido.setItemPedido(Arrays.asList(itens));
        return pedido;
    }

    @Test
    void comissaoSomaOsItensSobreBrutoMenosDesconto() {
        Pedido p = pedido((short) 0, item(1000, 100, 50, 5), item(500, 0, 0, 10));
        new HelperPedido().calcularComissao(p, new OpcoesFinanceiras());
        // 900 x 5% + 500 x 10%; the tax discount counts only for Suframa clients.
        assertEquals(95d, p.getTotalComissao(), 0.0001);
        // The order's rate is total commission over the summed base: (1000 - 100) + 500 = 1400,
        // and 95 / 1400 x 100 ≈ 6.79; the tax discount of 50 is not subtracted.
        assertEquals(95d / 1400d * 100, p.getPercComissao(), 0.0001);
        // The flag is 0, so there is no Suframa percentage even though the first item carries a
        // tax discount of 50.
        assertEquals(0d, new HelperPedido().calcularPercDescontoSuframa(p), 0.0001);
    }

    @Test
    void clienteSuframaReduzAComissaoPeloDescontoDosItens() {
        Pedido p = pedido((short) 1, item(1000, 0, 100, 10));
        // A tax discount of 100 over a gross of 1000 gives 10 percent.
        assertEquals(10d, new HelperPedido().calcularPercDescontoSuframa(p), 0.0001);
        new HelperPedido().calcularComissao(p, new OpcoesFinanceiras());
        // The Suframa client's base is 1000 - 100 = 900, and 10% of it is 90.
        assertEquals(90d, p.getTotalComissao(), 0.0001);
        // The same reduction on the base leaves the order's rate at the items' one.
        assertEquals(10d, p.getPercComissao(), 0.0001);
    }

    @Test
    void pedidoSemComissaoFicaComPercentualZero() {
        // A gross of 0 makes both the commission and the base zero, and the rate comes out as 0
        // instead of a division by zero.
        Pedido p = pedido(null, item(0, 0, 0, 10));
        new HelperPedido().calcularComissao(p, new OpcoesFinanceiras());
        assertEquals(0d, p.getTotalComissao(), 0.0001);
        assertEquals(0d, p.getPercComissao(), 0.0001);
    }
}
