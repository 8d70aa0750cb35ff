/*
 * For each warehouse order item that is not yet attended, this component compares the item's
 * ordered total with its product's available own-stock balance. When the balance falls short, it
 * swaps in the first similar product whose balance covers the total and moves the item's grades to
 * that product. Balances are read again on every check and dated now. This component never lowers
 * them, so two items of one product are each checked against the full balance.
 */
package com.touchcomp.basementorservice.components.pedidoalmoxarifado;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Product substitution in warehouse orders, by the company's similar products.
 */
@Component
public class CompPedidoAlmoxarifado {

    /**
     * Gives the similar products of a product for a company, in the service's order, which decides
     * which covering product wins.
     */
    @Autowired
    private ServiceProdutosSimilaresItensImpl serviceProdutosSimilares;

    /**
     * Gives the replacement product's colour grades; their first entry is the fallback grade
     * during a swap.
     */
    @Autowired
    private ServiceGradeCorImpl serviceGradeCor;

    /**
     * An item whose product lacks the ordered quantity in the company's own available stock takes
     * the first similar product that has it; the others are kept.
     */
    public void substituirProdutos(List<PedidoAlmoxarifado> pedidos, Empresa empresa) throws ExceptionInvalidData {
        for (PedidoAlmoxarifado pedido : pedidos) {
            // The attending company, when set, holds the stock that serves the order, so balances
            // are read there, while similar products are still looked up by the company passed in.
            Empresa empresaSaldo = pedido.getEmpresaAtendimento() != null ? pedido.getEmpresaAtendimento() : empresa;
            for (ItemPedidoAlmoxarifado item : pedido.getItensPedido()) {
                // items already attended are not changed
                if (item.getAtendPedidoAlmoxItem() != null || item.getQuantidadeTotal() == null) {
                    continue;
                }
                // The item's own product covers the order and is kept: ordered 10 with a balance
                // of 12 keeps it, a balance of 8 goes on to the similar products.
                if (getSaldo(item.getProduto(), empresaSaldo) >= item.getQuantidadeTotal()) {
                    continue;
                }
                // If no similar product covers the quantity, the item stays as it is and no error
                // is raised.
                for (ProdutosSimilaresItens s : serviceProdutosSimilares.get(item.getProduto(), empresa)) {
                    if (getSaldo(s.getProduto(), empresaSaldo) >= item.getQuantidadeTotal()) {
                        // A similar product without grades throws here and ends the whole run,
                        // while swaps already made on earlier items stay applied.
                        substituirProduto(item, s.getProduto());
                        break;
                    }
                }
            }
        }
    }

    /**
     * The item takes the new product; each of its grades takes the new product's grade of the same
     * colour, or its first grade when it has none of that colour.
     */
    public void substituirProduto(ItemPedidoAlmoxarifado item, Produto novo) throws ExceptionInvalidData {
        List<GradeCor> grades = serviceGradeCor.get(novo);
        // Checked before any grade is touched, so a product without grades leaves the item
        // unchanged.
        if (grades == null || grades.isEmpty()) {
            throw new ExceptionInvalidData("O produto " + novo + " não possui grades ativas.");
        }
        for (GradeItemPedidoAlmoxarifado g : item.getGradesItensAlmoxarifado()) {
            // Grades without a matching colour, or with no colour grade at all, take the first
            // grade: with new grades red and blue, an item grade in green becomes red.
            GradeCor nova = grades.get(0);
            for (GradeCor gc : grades) {
                if (g.getGradeCor() != null && Objects.equals(gc.getCor(), g.getGradeCor().getCor())) {
                    nova = gc;
                    break;
                }
            }
            g.setGradeCor(nova);
        }
        // The product is set only after every grade has been moved, so a failure above never
        // leaves a half-swapped item.
        item.setProduto(novo);
    }

    private double getSaldo(Produto produto, Empresa empresa) throws ExceptionInvalidData {
        try {
            // Reads the balance at product level, all quantities, quantity only, over available
            // stock centres of own stock, as of this moment.
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new Date(), empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
            // A missing balance or a null quantity counts as 0, so that product covers only a zero
            // ordered quantity.
            return saldo != null && saldo.getQuantidade() != null ? saldo.getQuantidade() : 0.0;
        } catch (ExceptionService ex) {
            // Wraps the balance failure so that callers deal with one exception type.
            throw new ExceptionInvalidData(ex.getMessage(), ex);
        }
    }
}
