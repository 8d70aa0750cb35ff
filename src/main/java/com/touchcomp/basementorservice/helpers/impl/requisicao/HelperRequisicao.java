/*
 * Builds stock requisitions from two sources and sums requisition quantities. One source is a
 * third-party note, whose items' cost-centre entries each become a requisition item. The other is
 * a warehouse order attendance, whose grades already hold their requisition items. Both builders
 * first collect the items and return null when there are none. Only then do they reuse the
 * source's requisition or create one, clear its items and attach the new ones, with links set in
 * both directions. The class keeps no fields, so one instance can serve any number of calls.
 */
package com.touchcomp.basementorservice.helpers.impl.requisicao;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;

@Component
public class HelperRequisicao {

    /**
     * The requisition of the note's items whose cost-centre entries ask for one (gerarRequisicao
     * = 1): one item per entry, out of the note item's stock centre into the entry's cost centre.
     * The note's own requisition is reused with its items replaced; null when no entry asks for one.
     */
    public Requisicao gerarRequisicaoNotaFiscalTerceiros(NotaFiscalTerceiros nota) {
        // The entry date, or now without one. It dates both the requisition and every grade's
        // movement.
        Date data = nota.getDataEntrada() != null ? nota.getDataEntrada() : new Date();
        List<ItemRequisicao> itens = new ArrayList<>();
        for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
            if (item.getLancCtoEntrada() == null) {
                continue;
            }
            for (LancCtoItemNota lanc : item.getLancCtoEntrada()) {
                LancamentoCentroCusto lc = lanc.getLancCtoCusto();
                // The boxed Short comparison skips entries whose flag is null or not 1. It also
                // skips entries without a cost-centre launch.
                if (!Objects.equals(lanc.getGerarRequisicao(), (short) 1) || lc == null) {
                    continue;
                }
                // One requisition item per qualifying entry. For example, a note item with two
                // flagged entries for cost centres A and B, of 3 and 7 units, gives two items of 3
                // and 7, both out of the note item's stock centre.
                ItemRequisicao ir = new ItemRequisicao();
                ir.setProduto(item.getProduto());
                ir.setNaturezaRequisicao(lanc.getNaturezaRequisicao());
                ir.setCentroCusto(lc.getCentroCusto());
                ir.setCentroEstoque(item.getCentroEstoque());
                ir.setQuantidadeTotal(lc.getQuantidade());
                GradeItemRequisicao g = new GradeItemRequisicao();
                g.setGradeCor(lc.getGradeCor());
                g.setQuantidade(lc.getQuantidade());
                g.setDataMovimentacao(data);
                g.setCentroEstoque(item.getCentroEstoque());
                g.setEmpresa(nota.getEmpresa());
                // The lot comes from the first note grade of the same colour. Objects.equals makes
                // two null colours match, and without a match the lot stays unset.
                if (item.getGrade() != null) {
                    for (GradeItemNotaTerceiros gn : item.getGrade()) {
                        if (Objects.equals(gn.getGradeCor(), lc.getGradeCor())) {
                            g.setLoteFabricacao(gn.getLoteFabricacao());
                            break;
                        }
                    }
                }
                g.setItemRequisicao(ir);
                List<GradeItemRequisicao> grades = new ArrayList<>();
                grades.add(g);
                ir.setGradeItemRequisicao(grades);
                itens.add(ir);
            }
        }
        // On null the note's existing requisition is not touched.
        if (itens.isEmpty()) {
            return null;
        }
        // Reusing the note's requisition keeps its identity. A new one gets a registration date
        // and an empty item list for the clear below.
        Requisicao r = nota.getRequisicao();
        if (r == null) {
            r = new Requisicao();
            r.setDataCadastro(new Date());
            r.setItensRequisicao(new ArrayList<>());
        }
        r.setEmpresa(nota.getEmpresa());
        r.setDataRequisicao(data);
        r.setNotaFiscalTerc(nota);
        // Clearing first replaces the earlier items instead of adding to them, so building again
        // does not duplicate them.
        r.getItensRequisicao().clear();
        for (ItemRequisicao ir : itens) {
            ir.setRequisicao(r);
            r.getItensRequisicao().add(ir);
        }
        return r;
    }

    /**
     * The requisition of the attendance: the requisition items of all its grades, dated on the
     * attendance group's date, out of the requesting company. The attendance's own requisition is
     * reused with its items replaced; null when no grade has requisition items.
     */
    public Requisicao gerarRequisicaoAtendPedidoAlmox(AtendPedidoAlmox atend) {
        List<ItemRequisicao> itens = new ArrayList<>();
        for (AtendPedidoAlmoxItem item : atend.getAtendPedidoAlmoxItem()) {
            for (AtendPedidoAlmoxItemGrade g : item.getAtendPedAlmoxGrades()) {
                if (g.getItensRequisicao() != null) {
                    itens.addAll(g.getItensRequisicao());
                }
            }
        }
        if (itens.isEmpty()) {
            return null;
        }
        // The date is chosen only after the emptiness check: the attendance group's date, or now.
        Date data = atend.getGrupoAtendPedidoAlmox() != null && atend.getGrupoAtendPedidoAlmox().getDataAtendimento() != null
                ? atend.getGrupoAtendPedidoAlmox().getDataAtendimento() : new Date();
        Requisicao r = atend.getRequisicao();
        if (r == null) {
            r = new Requisicao();
            r.setDataCadastro(new Date());
            r.setItensRequisicao(new ArrayList<>());
        }
        // The company comes from the attendance's warehouse order, which must be present.
        r.setEmpresa(atend.getPedidoAlmoxarifado().getEmpresa());
        r.setDataRequisicao(data);
        r.setAtendPedidoAlmox(atend);
        r.getItensRequisicao().clear();
        for (ItemRequisicao ir : itens) {
            ir.setRequisicao(r);
            // Every grade gets its back-link, the requisition date and its item's stock centre.
            // These overwrite any values it had.
            for (GradeItemRequisicao g : ir.getGradeItemRequisicao()) {
                g.setItemRequisicao(ir);
                g.setDataMovimentacao(data);
                g.setCentroEstoque(ir.getCentroEstoque());
            }
            r.getItensRequisicao().add(ir);
        }
        return r;
    }

    /**
     * The quantity of the items' grades.
     */
    public double getQtdRequisicao(List<ItemRequisicao> itens) {
        // A null list gives 0 and a null grade quantity counts as 0. For example, grades of 2.5,
        // null and 4 sum to 6.5. Each item's grade list must be present.
        double soma = 0;
        if (itens != null) {
            for (ItemRequisicao i : itens) {
                for (GradeItemRequisicao g : i.getGradeItemRequisicao()) {
                    soma += g.getQuantidade() != null ? g.getQuantidade() : 0;
                }
            }
        }
        return soma;
    }
}
