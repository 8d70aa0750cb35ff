/*
 * Turns production-planning items tied to sales orders into production service orders.
 * gerarOsAutomaticamente narrows the date window to the orders' exit forecasts and makes sure each
 * planning item has at least one ItemPlanProducaoOSSobEnc. It fills in a routing and phase
 * formulation when one is missing, then calls criarOSProducao for each entry. criarOSProducao
 * builds or reuses the order through OrdemServicoProdSobEncUtilities, attaches its production
 * notice and copies the orders' extra item notes into the order's observations.
 */
package mentor.utilities.planejamentoprodsobenc;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.formulacaofases.ServiceFormulacaoFasesImpl;
import com.touchcomp.basementorservice.service.impl.roteiroproducao.ServiceRoteiroProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.exceptions.ExceptionService;

public class PlanejProdSobEncUtilities {

    /**
     * Appends one new plan entry to itp covering the given dates with the whole production
     * quantity of itp; no order is created here.
     */
    public static void criarItemPlanejamento(ItemPlanejamentoProdSobEnc itp, Date dataInicial, Date dataFinal) {

        ItemPlanProducaoOSSobEnc it = new ItemPlanProducaoOSSobEnc();
        it.setItemPlanejamentoProducao(itp);
        it.setDataFinalProd(dataFinal);
        it.setDataInicioProd(dataInicial);
        it.setQuantidade(itp.getQuantidadeProducao());
        itp.getItemPlanProducaoOS().add(it);

    }

    /**
     * Returns without touching the entry when its quantity is null or not positive, or when it has
     * no formulation or routing, so such entries keep whatever order they had. Otherwise the
     * entry's current order goes in as old, and the returned order replaces it on the entry.
     */
    public static void criarOSProducao(ItemPlanProducaoOSSobEnc it, Date dataPrevFech, CentroCusto cc, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        if (it.getQuantidade() == null || it.getQuantidade() <= 0) {
            return;
        }
        if (it.getFormulacaoFases() == null) {
            return;
        }
        if (it.getRoteiroProducao() == null) {
            return;
        }
        OrdemServicoProdSobEnc old = it.getOrdemServicoProdSobEnc();
        OrdemServicoProdSobEnc os = OrdemServicoProdSobEncUtilities.getOrdemServicoProducao(old, it.getDataInicioProd(), it.getDataFinalProd(),
                it.getItemPlanejamentoProducao().getGradeCor(), it.getQuantidade(), it.getRoteiroProducao(), it.getFormulacaoFases(), cc, gerarCom, centroEstoque, per);
        os.setComunicadoProducao(OrdemServicoProdSobEncUtilities.criarComunicadoProdSobEnc(os));
        it.setOrdemServicoProdSobEnc(os);
        setObsPedidos(it, os);
    }

    /**
     * Rebuilds the observations from scratch on each call, joining the non-empty extra info of
     * every linked order item. A ". " separator is added only when the text so far does not end in
     * a period, comma or space: "Urgent" then "Blue" gives "Urgent. Blue", while "Urgent," then
     * "Blue" gives "Urgent,Blue".
     */
    private static void setObsPedidos(ItemPlanProducaoOSSobEnc itemPlan, OrdemServicoProdSobEnc os) {
        if (itemPlan.getItemPlanejamentoProducao() != null && itemPlan.getItemPlanejamentoProducao().getGradeItemPedido() != null) {
            os.setObservacoesPedidos("");
            itemPlan.getItemPlanejamentoProducao().getGradeItemPedido().forEach(i -> {
                if (i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux() != null && i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux().length() > 0) {
                    String aux = os.getObservacoesPedidos();
                    if (aux != null && aux.length() > 0) {
                        if ((!aux.endsWith(".")) && (!aux.endsWith(",")) && (!aux.endsWith(" "))) {
                            aux += ". ";
                        }
                    }
                    aux += i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux();
                    os.setObservacoesPedidos(aux);
                }
            });
        }
    }

    /**
     * Only items with zero or one plan entry are processed; items already split into several
     * entries are left as they are.
     */
    public static void gerarOsAutomaticamente(List<ItemPlanejamentoProdSobEnc> l, CentroCusto cc, Date dataIn, Date dataFin, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        for (Object o : l) {
            ItemPlanejamentoProdSobEnc i = (ItemPlanejamentoProdSobEnc) o;
            if (i.getItemPlanProducaoOS().size() <= 1) {
                PlanejProdSobEncUtilities.gerarOsAutomaticamente(i, cc, dataIn, dataFin, gerarCom, centroEstoque, per);
            }
        }
    }

    /**
     * Each order whose exit forecast falls before dataFin or dataIn pulls that bound back to it.
     * Example: a window of 10 to 20 with forecasts 15 and then 5 becomes 10 to 15 after the first
     * order and 5 to 5 after the second.
     */
    public static void gerarOsAutomaticamente(ItemPlanejamentoProdSobEnc i, CentroCusto cc, Date dataIn, Date dataFin, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        if (i.getGradeItemPedido().size() > 0) {
            for (ItemPlanProdEncProdGrPedido g : i.getGradeItemPedido()) {
                if (g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida().before(dataFin)) {
                    dataFin = g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida();
                }
                if (g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida().before(dataIn)) {
                    dataIn = g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida();
                }
            }
        }
        // An item without entries gets one here, so the loop below has at least one entry to turn
        // into an order.
        if (i.getItemPlanProducaoOS().isEmpty()) {
            criarItemPlanejamento(i, dataIn, dataFin);
        }
        // With a single entry its quantity is reset to the item's full production quantity; split
        // entries keep their own quantities.
        int count = i.getItemPlanProducaoOS().size();
        for (ItemPlanProducaoOSSobEnc found : i.getItemPlanProducaoOS()) {
            if (count <= 1) {
                found.setQuantidade(i.getQuantidadeProducao());
            }
            // A missing routing, or one without an identifier, is replaced by the best routing for
            // the item's grade and color in the logged company, and the formulation by the best
            // one for that routing. A failed lookup is only logged, and criarOSProducao then skips
            // the entry if either is still null.
            if (found.getRoteiroProducao() == null || found.getRoteiroProducao().getIdentificador() == null) {
                try {
                    found.setRoteiroProducao(((ServiceRoteiroProducaoImpl) Context.get(ServiceRoteiroProducaoImpl.class)).findMelhorRoteiroEntidade(i.getGradeCor(), StaticObjects.getLogedEmpresa()));
                    found.setFormulacaoFases(((ServiceFormulacaoFasesImpl) Context.get(ServiceFormulacaoFasesImpl.class)).findMelhorFormulacaoByRoteiro(found.getRoteiroProducao()));
                } catch (ExceptionObjNotFound ex) {
                    TLogger.get(PlanejProdSobEncUtilities.class).error(ex);
                }
            }
            PlanejProdSobEncUtilities.criarOSProducao(found, dataFin, cc, gerarCom, centroEstoque, per);
        }
    }
}
