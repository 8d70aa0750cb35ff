/*
 * Plans stock transfers into a reserve centre for a production plan. gerarTransfCentEstPCPLin
 * totals each GradeCor's production need and subtracts what the reserve already holds. It then
 * takes the rest from positive balances in other centres, in the order findSaldos returns them.
 * itemProduto groups what is taken: one TransfEstoquePCPLinItem, with its own new
 * TransferenciaCentroEstoque, per origin centre, and within it one ItemTransfCentroEstoque per
 * product. Each lot taken is added as a GradeItemTransfCentroEstoque. The objects are only built
 * in memory and returned in a map with a text of unmet needs; this class calls no save on them.
 */
package mentorcore.service.impl.transfcentroestoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLinItem;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Session;

public class ServiceTransfCentroEstoque extends CoreService {

    /**
     * The transfers that bring to the reserve stock centre what the service orders of the plan
     * need and the reserve does not hold yet: one row per origin centre, taking the lots with
     * balance centre by centre. "observacao" lists the grades whose need the stock does not cover.
     */
    public HashMap gerarTransfCentEstPCPLin(CoreRequestContext request) throws ExceptionService {
        PlanejamentoProdLinhaProd planejamento = (PlanejamentoProdLinhaProd) request.getAttribute("planejamento");
        // The reserve and the company are dereferenced below, so both must be present in the
        // request.
        CentroEstoque reserva = (CentroEstoque) request.getAttribute("centroEstoqueReserva");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        // Grouping by the grade id yields one row per grade, holding its total need across every
        // service-order subdivision of the plan.
        List<Object[]> necessidades = s.createQuery("select n.gradeCor.identificador, sum(n.quantidade) from NecessidadeProducao n"
                + " where n.subdivisaoOSLinhaProd.ordemServicoProdLinhaProd.itemPlanProducaoOSLinProd.itemPlanejamentoProducao.planejamentoProdLinProd = :plan"
                + " group by n.gradeCor.identificador")
                .setParameter("plan", planejamento).list();
        // One instant serves as the balance date and as every date set on the transfers, so all of
        // them agree.
        Date agora = new Date();
        // The LinkedHashMap keeps origin centres in the order their balances were first used, and
        // "itens" follows that order; the keys rely on CentroEstoque equality.
        Map<CentroEstoque, TransfEstoquePCPLinItem> porOrigem = new LinkedHashMap<>();
        StringBuilder obs = new StringBuilder();
        for (Object[] n : necessidades) {
            GradeCor gc = s.get(GradeCor.class, (Long) n[0]);
            // The sum is read through Number so it works whatever numeric type the aggregate comes
            // back as.
            double falta = ((Number) n[1]).doubleValue();
            // The grade is passed as both the start and the end of its range, and the company
            // likewise; only per-centre balances above zero are asked for.
            List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldos(null, null, gc.getIdentificador(), gc.getIdentificador(),
                    agora, null, null, null, empresa.getIdentificador(), empresa.getIdentificador(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, null, null);
            // The first pass removes what the reserve already holds. For example, a need of 10
            // with 4 in the reserve leaves 6. A reserve holding 12 leaves -2, and the next loop
            // stops at once.
            for (SaldoEstoqueGeral saldo : saldos) {
                if (reserva.equals(saldo.getCentroEstoque())) {
                    falta -= saldo.getQuantidade();
                }
            }
            for (SaldoEstoqueGeral saldo : saldos) {
                if (falta <= 0) {
                    break;
                }
                // Balances without a centre, and the reserve's own, are not sources of a transfer.
                if (saldo.getCentroEstoque() == null || reserva.equals(saldo.getCentroEstoque())) {
                    continue;
                }
                // For example, with 6 missing, lot A at centre X holding 4 gives 4 and leaves 2.
                // Lot B at centre Y holding 5 then gives only 2, leaving 0.
                double qtd = Math.min(falta, saldo.getQuantidade());
                falta -= qtd;
                // Further lots of the same product from the same centre land in the same item,
                // each as its own grade row.
                ItemTransfCentroEstoque item = itemProduto(porOrigem, saldo.getCentroEstoque(), reserva, gc, empresa, agora);
                GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque(gc);
                g.setItemTransfCentroEst(item);
                g.setEmpresa(empresa);
                g.setLoteFabricacao(saldo.getLoteFabricacao());
                g.setQuantidade(qtd);
                g.setOrigem(saldo.getCentroEstoque());
                g.setDestino(reserva);
                g.setDataTransferencia(agora);
                item.getGradeItemTransCentroEst().add(g);
                // This keeps the item total equal to the sum of its grade quantities.
                item.setQuantidadeTotal(item.getQuantidadeTotal() + qtd);
            }
            // A need still above zero means all other centres together could not cover it. Each
            // grade adds its own line, so two grades of one product give two lines.
            if (falta > 0) {
                obs.append("Produto ").append(gc.getProdutoGrade().getProduto().getIdentificador()).append(" - ")
                        .append(gc.getProdutoGrade().getProduto().getNome()).append(": saldo insuficiente, faltam ")
                        .append(falta).append(".\n");
            }
        }
        // "observacao" is an empty string when every need was covered.
        HashMap ret = new HashMap();
        ret.put("itens", new ArrayList<>(porOrigem.values()));
        ret.put("observacao", obs.toString());
        return ret;
    }

    /**
     * The caller's map is filled lazily: the first lot from an origin creates its row and
     * transfer, and later lots reuse them.
     */
    private ItemTransfCentroEstoque itemProduto(Map<CentroEstoque, TransfEstoquePCPLinItem> porOrigem, CentroEstoque origem,
            CentroEstoque reserva, GradeCor gc, Empresa empresa, Date data) {
        TransfEstoquePCPLinItem linha = porOrigem.get(origem);
        if (linha == null) {
            TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
            t.setEmpresa(empresa);
            t.setDataCadastro(data);
            t.setDataTransferencia(data);
            t.setOrigem(origem);
            t.setDestino(reserva);
            t.setItemTransfCentroEstoque(new ArrayList<>());
            linha = new TransfEstoquePCPLinItem();
            linha.setCentroEstoqueOrin(origem);
            linha.setCentroEstoqueDest(reserva);
            linha.setTransferenciaCentroEst(t);
            porOrigem.put(origem, linha);
        }
        // Products are matched with equals, so one item per product exists within each origin's
        // transfer.
        for (ItemTransfCentroEstoque i : linha.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
            if (i.getProduto().equals(gc.getProdutoGrade().getProduto())) {
                return i;
            }
        }
        ItemTransfCentroEstoque i = new ItemTransfCentroEstoque();
        i.setTransfCentroEstoque(linha.getTransferenciaCentroEst());
        i.setProduto(gc.getProdutoGrade().getProduto());
        i.setOrigem(origem);
        i.setDestino(reserva);
        // The total starts at zero because the caller adds each lot's quantity to it.
        i.setQuantidadeTotal(0.0);
        i.setGradeItemTransCentroEst(new ArrayList<>());
        linha.getTransferenciaCentroEst().getItemTransfCentroEstoque().add(i);
        return i;
    }
}
