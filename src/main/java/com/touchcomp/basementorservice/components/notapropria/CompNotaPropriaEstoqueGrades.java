/*
 * Builds the exit stock grades for one order item being invoiced. defineGrades walks the item's
 * grades and asks getQuantidadeEmbalada what the shipment packed for each. It then calls nova once
 * per grade, or once per manufacturing lot, to build an exit grade. Calls keep no state between
 * them, and the returned list is new on each call.
 */
package com.touchcomp.basementorservice.components.notapropria;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.impl.invalidstate.ExceptionInvalidState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * The stock grades (colour/size, lot, quantity) that an own invoice item moves out.
 */
@Component
public class CompNotaPropriaEstoqueGrades {

    /**
     * The exit grades of the order item: for each of its grades, the quantity packed in the
     * shipment when the shipment packed that grade, else the ordered quantity split by the grade's
     * manufacturing lots (when it lists any); out of the stock centre given (the grade's when
     * none), moving the stock as the item's fiscal model says.
     */
    public List<GradeItemNotaFiscalPropria> defineGrades(Date data, Pedido pedido, Expedicao expedicao, ItemPedido itemPedido,
            OpcoesFaturamento opcoesFaturamento, CentroEstoque centroEstoque) throws ExceptionInvalidState {
        // An item without grades is an error, not an empty list.
        if (itemPedido.getGradeItemPedido() == null || itemPedido.getGradeItemPedido().isEmpty()) {
            throw new ExceptionInvalidState("O item " + itemPedido.getProduto() + " do pedido não possui grades.");
        }
        List<GradeItemNotaFiscalPropria> ret = new ArrayList<>();
        for (GradeItemPedido g : itemPedido.getGradeItemPedido()) {
            Double embalado = getQuantidadeEmbalada(expedicao, g);
            // A packed quantity wins over the lot split and uses the grade's own lot. For example,
            // grade 10 ordered with lots 6+4 and 8 packed gives one grade of 8. If nothing was
            // packed, the same grade gives two grades, 6 and 4.
            if (embalado != null || g.getLotesFabricacao() == null || g.getLotesFabricacao().isEmpty()) {
                ret.add(nova(data, pedido, itemPedido, g, centroEstoque, g.getLoteFabricacao(), embalado != null ? embalado : g.getQuantidade()));
            } else {
                // Lot quantities are taken as stored and are not compared with the grade's ordered
                // quantity.
                for (GradeItemPedidoLoteFab l : g.getLotesFabricacao()) {
                    ret.add(nova(data, pedido, itemPedido, g, centroEstoque, l.getLoteFabricacao(), l.getQuantidade()));
                }
            }
        }
        return ret;
    }

    /**
     * Sums the quantities across every package whose items match the grade's colour/size. For
     * example, 3 in one package and 5 in another give 8. It returns null rather than 0 when
     * nothing matched, so "not packed" stays distinct from "packed zero". Two null colour/size
     * grades count as a match.
     */
    private static Double getQuantidadeEmbalada(Expedicao expedicao, GradeItemPedido g) {
        if (expedicao == null || expedicao.getEmbalagemExpedicao() == null) {
            return null;
        }
        Double total = null;
        for (EmbalagemExpedicao e : expedicao.getEmbalagemExpedicao()) {
            for (ItemEmbalagemExpedicao i : e.getItemEmbalagemExpedicao()) {
                if (Objects.equals(i.getGradeCor(), g.getGradeCor())) {
                    // A null item quantity adds 0, so the item still marks the grade as packed.
                    total = (total != null ? total : 0.0) + (i.getQuantidade() != null ? i.getQuantidade() : 0.0);
                }
            }
        }
        return total;
    }

    private static GradeItemNotaFiscalPropria nova(Date data, Pedido pedido, ItemPedido itemPedido, GradeItemPedido g,
            CentroEstoque centroEstoque, LoteFabricacao lote, Double quantidade) {
        GradeItemNotaFiscalPropria n = new GradeItemNotaFiscalPropria();
        n.setGradeCor(g.getGradeCor());
        n.setLoteFabricacao(lote);
        n.setQuantidade(quantidade);
        n.setDataEntradaSaida(data);
        // The item must have a fiscal model; its physical-movement setting is copied to every
        // grade.
        n.setMovimentacaoFisica(itemPedido.getModeloFiscal().getMovimentacaoFisica());
        // A stock centre passed in overrides each grade's own centre.
        n.setCentroEstoque(centroEstoque != null ? centroEstoque : g.getCentroEstoque());
        n.setEmpresa(pedido.getEmpresa());
        n.setFatorConversao(itemPedido.getFatorConversao());
        n.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        return n;
    }
}
