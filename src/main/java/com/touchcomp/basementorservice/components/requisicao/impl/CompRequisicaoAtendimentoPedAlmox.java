/*
 * This component turns an attendance grade's quantity into requisition items drawn from stock
 * balances, and builds requisition grade rows for an order item. transferirItensReq creates one
 * item for each usable balance, carrying that balance's lot and stock centre, and appends it to
 * the grade. It returns the uncovered rest for the caller to handle. The company is the order's
 * attending company, or the order's own company when none is set.
 */
package com.touchcomp.basementorservice.components.requisicao.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The requisition items that serve the grades of a warehouse order attendance.
 */
@Component
public class CompRequisicaoAtendimentoPedAlmox {

    @Autowired
    private SCompItemRequisicaoImpl sCompItemRequisicao;

    @Autowired
    private ServiceNaturezaRequisicaoImpl serviceNaturezaRequisicao;

    /**
     * Takes the quantity from the balances in list order, one requisition item per balance (stock
     * centre and lot) into the grade's cost centre, until it is covered; returns what is left.
     */
    public double transferirItensReq(Date data, AtendPedidoAlmoxItemGrade gr, List<SaldoEstoqueGeral> saldos, double qtd)
            throws ExceptionParamCtbRequisicao {
        PedidoAlmoxarifado pedido = gr.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado();
        Empresa empresa = pedido.getEmpresaAtendimento() != null ? pedido.getEmpresaAtendimento() : pedido.getEmpresa();
        // Created only when absent, so new items are appended to any the grade already has.
        if (gr.getItensRequisicao() == null) {
            gr.setItensRequisicao(new ArrayList<>());
        }
        Date dataMov = data != null ? data : new Date();
        // The balances are read here but not lowered, so the caller's list keeps its quantities.
        for (SaldoEstoqueGeral s : saldos) {
            if (qtd <= 0) {
                break;
            }
            // With balances of 4 and 10 and a quantity of 6, the items take 4 and 2 and 0 is
            // returned; a single balance of 4 returns 2.
            double quantidade = Math.min(s.getQuantidade(), qtd);
            // Balances at zero or below add no item.
            if (quantidade <= 0) {
                continue;
            }
            // A balance without its own grade falls back to the order item's grade.
            GradeCor gradeCor = s.getGradeCor() != null ? s.getGradeCor() : gr.getGradeItemPedAlmox().getGradeCor();
            // A product without a requisition nature throws here, leaving items already added on
            // the grade in place.
            NaturezaRequisicao nat = serviceNaturezaRequisicao.getFirstOrThrow(gradeCor.getProdutoGrade().getProduto(), empresa);
            ItemRequisicao item = sCompItemRequisicao.getItemRequisicao(dataMov, gradeCor, nat, gr.getCentroCusto(), empresa, s.getCentroEstoque());
            // Only the first grade row of the built item receives the lot and quantity.
            GradeItemRequisicao g = item.getGradeItemRequisicao().get(0);
            g.setLoteFabricacao(s.getLoteFabricacao());
            g.setQuantidade(quantidade);
            item.setQuantidadeTotal(quantidade);
            gr.getItensRequisicao().add(item);
            qtd -= quantidade;
        }
        return qtd;
    }

    /**
     * A requisition grade row for each grade of the order item, with the ordered quantity.
     */
    public List<GradeItemRequisicao> buildGradesItemReq(ItemPedidoAlmoxarifado item, Empresa empresa) {
        List<GradeItemRequisicao> ret = new ArrayList<>();
        for (GradeItemPedidoAlmoxarifado gi : item.getGradesItensAlmoxarifado()) {
            // Each row is dated now, without the third argument (null), for the company passed in.
            GradeItemRequisicao g = sCompItemRequisicao.createGradeItemRequisicao(new Date(), gi.getGradeCor(), null, empresa);
            g.setQuantidade(gi.getQuantidade());
            ret.add(g);
        }
        return ret;
    }
}
