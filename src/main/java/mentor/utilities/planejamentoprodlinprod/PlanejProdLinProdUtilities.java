/*
 * Supports production planning for line production. criarQueueTemposSubOS turns each active phase
 * of a subdivision's routing into a time entry, with hours equal to the planned quantity divided
 * by the phase's hourly rate. It queues these entries by phase sequence number. criarOSProducao
 * builds or refreshes the production service order for one plan item, and attaches it to the item
 * only when the order has subdivisions; otherwise it writes a note on the item.
 */
package mentor.utilities.planejamentoprodlinprod;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.TempoSubdivisaoOSLinFase;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class PlanejProdLinProdUtilities {

    /**
     * Orders time entries by the phase's sequence number, smallest first, so polling the queue
     * follows the routing order. Both phases and their sequence numbers must be non-null.
     */
    private static Comparator getComparator() {
        return new Comparator() {
            @Override
            public int compare(Object t, Object t1) {
                TempoSubdivisaoOSLinFase ts1 = (TempoSubdivisaoOSLinFase) t;
                TempoSubdivisaoOSLinFase ts2 = (TempoSubdivisaoOSLinFase) t1;
                return ts1.getFaseProdutiva().getNumeroOrdem().compareTo(ts2.getFaseProdutiva().getNumeroOrdem()); // menor para maior
            }
        };
    }

    public static PriorityQueue criarQueueTemposSubOS(SubdivisaoOSProdLinhaProd s) {
        List<FaseProdutiva> fases = CompRoteiroProducao.getFasesAtivas(s.getRoteiroProducao());
        // PriorityQueue rejects a capacity below 1, so a routing with no active phases still gets
        // capacity 1 and yields an empty queue.
        PriorityQueue p = new PriorityQueue(Math.max(1, fases.size()), getComparator());
        for (FaseProdutiva f : fases) {
            TempoSubdivisaoOSLinFase t = new TempoSubdivisaoOSLinFase();
            t.setFaseProdutiva(f);
            // Hours per phase are planned quantity divided by the phase's output per hour: 120
            // units at 40 per hour give 3 hours. Only poll and peek respect the ordering;
            // iterating the queue does not.
            t.setNrHoras(s.getQuantidadePrevista() / f.getQtdePorHora());
            t.setSubDivisaoOsLinhaProd(s);
            p.add(t);
        }
        return p;
    }

      public static void criarOSProducao(ItemPlanProducaoOSLinProd it, PeriodoProducao vo, List saldos, Short avaliarEstoque, Short tipoPlanejamento, CentroCusto centroCusto) throws ExceptionService{
        // Items with no positive quantity, no grade formula or no routing are skipped silently,
        // leaving their current order and note untouched.
        if (it.getQuantidade() == null || it.getQuantidade() <= 0)
            return;
        if (it.getGradeFormulaProduto() == null)
            return ;
        if (it.getRoteiroProducao() == null)
            return ;

        OrdemServicoProdLinhaProd old = it.getOrdemServicoProdLinProd();
        // The note is cleared before the order is rebuilt, so only this run's message is kept.
        it.setObservacao("");
        // The item's existing order is passed in along with the period, colour grade, quantity,
        // routing, dates, stock rules and balances, and the call returns the order to use.
        OrdemServicoProdLinhaProd os = OrdemServicoProdLinhaProdUtilities.getOrdemServicoProducao(old, vo, it.getItemPlanejamentoProducao().getGradeCor(), it.getQuantidade(), it.getRoteiroProducao(), it.getGradeFormulaProduto(), it.getTipoProducaoSped(), StaticObjects.getOpcoesPCP().getNaoGerarSubOS(), tipoPlanejamento, vo, it.getDataInicioProd(), vo.getDataFinal(), avaliarEstoque, saldos, it, centroCusto);
        // With no subdivisions the item keeps its previous order reference, and the note records
        // that available stock made a new order unnecessary.
        if (os.getSubDivisoesOS().size() > 0){
            setParceiro(os, it);
            it.setOrdemServicoProdLinProd(os);
        } else {
            it.setObservacao(it.getObservacao() + " OS não foi gerada, pois há estoque disponível para o produto.\n");
        }
    }

    /**
     * Copies the partner from the planning item onto the order. Nothing happens when either is
     * missing.
     */
    private static void setParceiro(OrdemServicoProdLinhaProd os, ItemPlanProducaoOSLinProd it){
        if (it.getItemPlanejamentoProducao() != null && os != null){
            os.setPessoaParceiro(it.getItemPlanejamentoProducao().getPessoaParceiro());
        }
    }

}
