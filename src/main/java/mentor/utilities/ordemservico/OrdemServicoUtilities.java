/*
 * Thin client-side helpers for service orders and their closures: each method except
 * findOrdemServico packs its arguments into a CoreRequestContext under fixed attribute keys, calls
 * a named operation on the service-order or closure service and casts the result. findOrdemServico
 * instead either opens a finder for the user to pick an order or loads one by primary key.
 * findPendenciasAtivo and findExecutanteOcupadoEmOutraOS add a little post-processing, turning the
 * service answers into a readable message or a list of pairings.
 */
package mentor.utilities.ordemservico;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.exceptions.OrdemServicoFechadaException;
import mentor.utilities.ordemservico.exceptions.OrdemServicoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class OrdemServicoUtilities {

    private static final TLogger logger = TLogger.get(OrdemServicoUtilities.class);

    /**
     * A null identifier opens the interactive finder, so the user picks the order; a non-null one
     * loads it directly by primary key. Either way a null result raises
     * OrdemServicoNotFoundException.
     */
    public static OrdemServico findOrdemServico(Long identificadorOrdemServico) throws OrdemServicoNotFoundException, ExceptionService, OrdemServicoFechadaException {
        OrdemServico ordemServico = null;
        try {
            if (identificadorOrdemServico == null) {
                ordemServico = (OrdemServico) FinderFrame.findOne(DAOFactory.getInstance().getDAOOrdemServicoCore());
            } else {
                ordemServico = (OrdemServico) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOOrdemServicoCore(), identificadorOrdemServico);
            }
            if (ordemServico == null) {
                throw new OrdemServicoNotFoundException("Ordem de Serviço inexistente!");
            }
            return ordemServico;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a ordem de serviço!");
        }
    }

    public static OrdemServico saveOrdemServico(OrdemServico ordemServico) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);
        // The attribute key "ordemServico" and the operation name must match what the service side
        // reads; a typo fails only at run time.
        return (OrdemServico) ServiceFactory.getServiceOrdemServico().execute(request, "saveOrdemServico");
    }

    public static FechamentoOrdemServico findFechamentoOrdemServicoPorOS(OrdemServico ordemServico) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);
        return (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "findFechamentoOSPorOS");
    }

    /**
     * Builds one map per (closure, executor) pair, keyed "fechamento" and "executante". For
     * example, with two executors where the first appears in three other closures and the second
     * in none, the result holds three maps. An empty executor list gives an empty list, and one
     * service call is made per executor.
     */
    public static List<HashMap> findExecutanteOcupadoEmOutraOS(List<Executante> executantes, FechamentoOrdemServico fechamentoOrdemServico) throws ExceptionService {
        List<HashMap> hashsToReturn = new ArrayList<HashMap>();
        for (Executante executante : executantes) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("executante", executante);
            request.setAttribute("fechamentoOrdemServico", fechamentoOrdemServico);
            List<FechamentoOrdemServico> listFecham = (List<FechamentoOrdemServico>) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "executanteEmOutroFechamento");
            // A null or empty answer means the executor is free, so nothing is added for them.
            if ((listFecham != null) && (!listFecham.isEmpty())) {
                for (FechamentoOrdemServico f : listFecham) {
                    HashMap hash = new HashMap();
                    hash.put("fechamento", f);
                    hash.put("executante", executante);
                    hashsToReturn.add(hash);
                }
            }

        }
        return hashsToReturn;
    }

    public static FechamentoOrdemServico saveFechamentoOrdemServicoSimples(FechamentoOrdemServico fechamentoOrdemServico) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("fechamentoOrdemServico", fechamentoOrdemServico);
        return (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "saveFechamentoOrdemServicoSimples");
    }

    public static Timestamp getDataFinalizacaoOrdemServico(OrdemServico ordemServico) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);
        return (Timestamp) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "getDataFinalizacaoOrdemServico");
    }

    /**
     * Returns null when the asset has no matching orders, so callers must test for null rather
     * than an empty string. The asset must be non-null because its identifier is read.
     */
    public static String findPendenciasAtivo(Equipamento ativo, Empresa empresa) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        String pendencias = null;
        // The asset is sent by identifier, not as the entity, and isFechada false asks only for
        // orders not flagged as closed.
        request.setAttribute("ativo", ativo.getIdentificador());
        request.setAttribute("isFechada", false);
        request.setAttribute("empresa", empresa);
        List<OrdemServico> ordensServico = (List<OrdemServico>) ServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");

        if (!ordensServico.isEmpty()) {
            pendencias = "Ordem(ns) de Serviço(s) abertas para este ativo : ";
            int i = 1;
            // The counter i marks the last element so it ends with a period and the others with a
            // comma. Codes 10 and 12 give "...ativo : 10, 12.".
            for (OrdemServico ordemServico : ordensServico) {
                pendencias += ordemServico.getCodigo();
                if (i != ordensServico.size()) {
                    pendencias += ", ";
                } else {
                    pendencias += ".";
                }
                i++;
            }
        }
        return pendencias;
    }

    public static List<OrdemServico> saveOrdensServicoComFechamento(List<OrdemServico> ordensServico) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordensServico", ordensServico);
        // The equipment-maintenance options from StaticObjects go along with the orders, so the
        // service saves them using the current session's settings.
        request.setAttribute("opcoesManutencEquip", StaticObjects.getOpcoesManutencEquip());
        return (List<OrdemServico>) ServiceFactory.getServiceOrdemServico().execute(request, "saveOrdensServicoComFechamento");
    }
}
