/*
 * Exposes production-line service-order queries as request handlers. Each method pulls typed
 * values out of a CoreRequestContext by fixed attribute keys, hands them to a DAO obtained from
 * DAOFactory, and returns the DAO result unchanged. The first seven handlers use the
 * OrdemServicoProdLinhaProd DAO and the last four use the SubDivisaoOSProdLinhaProd DAO. The
 * handlers share no state, so they can be called in any order; the only contract is that callers
 * store each attribute under the exact key and type the method casts to.
 */
package mentor.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * Declares no instance fields, so every handler is a stateless pass-through.
 */
public class ServiceOrdemServicoProdLinhaProd extends Service {

    /**
     * Each constant here holds the exact name of one method of this class: for example,
     * FIND_SUDIVISAO_OS_SOB_ENC_POR_PRODUTO_AND_LOTE holds findOsSobEncPorProdutoAndLote. A method
     * rename must be mirrored in its constant's value.
     */
    public static final String FIND_GRADES_NECESSIDADE_PRODUCAO = "findGradesNecessidadeProducao";
    public static final String FIND_GRADES_NECESSIDADE_PRODUCAO_FILTRO = "findGradesNecessidadeProducaoFiltro";
    public static final String FIND_GRADES_PEDIDOS_GRUPO_SIT = "findGradesPedidosGrupoSit";
    public static final String EXISTS_SUB_OS = "existsSubOs";
    public static final String FIND_CENTRO_ESTOQUE_ULT_APT = "findCentroEstoqueUltApt";
    public static final String FIND_PEDIDO_IDENTIFICADOR_OU_NR_PED_CLIENTE = "findPedidoIdentificadorOuNrPedCliente";
    public static final String PROCURAR_EVENTO_OS_ABERTO = "procurarEventoOsAberto";
    public static final String PROCURAR_SUB_DIV_OS_PRODUCAO = "procuarSubDivOsProducao";
    public static final String PROCURAR_ITEM_GRADE_COR = "procuarItemGradeCor";
    public static final String FIND_SUBDIVISAO_OS_LINHA_PROD_ABERTAS = "findSubdivisaoOSLinhaProdAbertas";
    public static final String FIND_SUDIVISAO_OS_SOB_ENC_POR_PRODUTO_AND_LOTE = "findOsSobEncPorProdutoAndLote";

    /**
     * Reads the range from the camelCase keys dataInicial and dataFinal and calls the two-argument
     * DAO overload; a value under either key that is not a java.util.Date fails the cast with
     * ClassCastException.
     */
    public Object findGradesNecessidadeProducao(CoreRequestContext request) {

        java.util.Date dataIn = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dataFim = (java.util.Date) request.getAttribute("dataFinal");

        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesNecessidadeProducao(dataIn, dataFim);

        return pesq;

    }

    /**
     * Calls the four-argument overload of the same DAO method. Its keys are upper-case, unlike the
     * camelCase keys elsewhere in this class, so callers must use FILTRAR_PERIODO,
     * FILTRAR_PLANEJAMENTO_SOB_ENC, PERIODO_PRODUCAO and PLANEJAMENTO_SOB_ENC exactly.
     */
    public Object findGradesNecessidadeProducaoFiltro(CoreRequestContext request) {
        Short filtrarPeriodo = (Short) request.getAttribute("FILTRAR_PERIODO");
        Short filtrarPlanejamento = (Short) request.getAttribute("FILTRAR_PLANEJAMENTO_SOB_ENC");
        PeriodoProducao periodoProducao = (PeriodoProducao) request.getAttribute("PERIODO_PRODUCAO");
        PlanejamentoProdSobEnc planejamentoProdSobEnc = (PlanejamentoProdSobEnc) request.getAttribute("PLANEJAMENTO_SOB_ENC");

        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesNecessidadeProducao(filtrarPeriodo, filtrarPlanejamento, periodoProducao, planejamentoProdSobEnc);
        return pesq;
    }

    public Object findGradesPedidosGrupoSit(CoreRequestContext request) {

        PeriodoProducao per = (PeriodoProducao) request.getAttribute("periodoProducao");
        GrupoDeSituacoes grupo = (GrupoDeSituacoes) request.getAttribute("grupoSitPedidos");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short simulacao = (Short) request.getAttribute("simulacao");
        Short filtrarSitPedidos = (Short) request.getAttribute("filtrarSitPedidos");
        // The value read from key permitirPlanejApenasEmpresaLogada is passed as the sixth DAO
        // argument; the argument order matches the order of the six reads.
        Short filtrarEmpresa = (Short)request.getAttribute("permitirPlanejApenasEmpresaLogada");

        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesPedidosGrupoSit(per, grupo, empresa, simulacao, filtrarSitPedidos, filtrarEmpresa);

        return pesq;

    }

    /**
     * Passes the whole request to the DAO, so any attribute keys this check needs are read there,
     * not here; procurarEventoOsAberto and procuarSubDivOsProducao work the same way.
     */
    public Object existsSubOs(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().existsSubOs(request);
    }

    public Object findCentroEstoqueUltApt(CoreRequestContext request) {
        Produto p = (Produto) request.getAttribute("produto");
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) request.getAttribute("os");

        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findCentroEstoqueUltApt(p, os);
    }

    /**
     * Declared to return List rather than Object, unlike its neighbours; both identificador and
     * nrPedidoCliente are forwarded exactly as read.
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext request) {
        Long identificador = (Long) request.getAttribute("identificador");
        String nrPedidoCliente = (String) request.getAttribute("nrPedidoCliente");

        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findPedidoIdentificadorOuNrPedCliente(identificador, nrPedidoCliente);
    }

    public Object procurarEventoOsAberto(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().procurarEventoOsAberto(request);

    }

    public Object procuarSubDivOsProducao(CoreRequestContext request) {

        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().procurarSubDivOsProducao(request);

    }

    public Object procuarItemGradeCor(CoreRequestContext request) {
        // The id must be stored as a Long under idGradeCor; an Integer stored there would fail the
        // cast.
        Long idGradeCor = (Long) request.getAttribute("idGradeCor");
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().procurarItemGradeCor(idGradeCor);
    }

    public Object findSubdivisaoOSLinhaProdAbertas(CoreRequestContext request) {
        java.util.Date dataInicial = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dataFinal = (java.util.Date) request.getAttribute("dataFinal");

        // The DAO result is cast to List before being returned as Object, so a result that is not
        // a List fails here with ClassCastException.
        return (List) DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().findSubdivisaoOSLinhaProdAbertas(dataInicial, dataFinal);
    }

    public Object findOsSobEncPorProdutoAndLote(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        String loteFab = (String) request.getAttribute("loteFabricacao");
        // The lot comes from key loteFabricacao and goes with the Produto to
        // findSubdivisaoOsSobEncPorProdutoAndLote, whose name differs from this handler's.
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().findSubdivisaoOsSobEncPorProdutoAndLote(produto, loteFab);
    }
}
