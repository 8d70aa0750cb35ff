/*
 * Serves transfers between accounts: it looks up transfer blocks for a date and company, and it
 * reprocesses the accounting for every transfer in a date range. Reprocessing loads the transfers,
 * aligns each existing batch's date with its transfer's date, and hands the transfer to the
 * CompTransferenciaContaValor component.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.transferenciacontavalor.CompTransferenciaContaValor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceTransferenciaContaValor extends Service {

    public static final String FIND_BLOQUEIO_TRANSF_CONTA_VALOR = "findBloqueioTransfContaValor";
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";

    /**
     * Returns the DAO's Long result for the date and company read from the request.
     */
    public Long findBloqueioTransfContaValor(CoreRequestContext request) {
        Date dataTransferencia = (Date) request.getAttribute("dataTransferencia");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOBloqueioTransfContaValor().findBloqueioTransfContaValor(dataTransferencia, empresa);
    }

    public Object reprocessarPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Short filtrarGrupo = (Short) request.getAttribute("filtrarGrupo");
        // The logged-in company's group is passed to the DAO together with the filtrarGrupo flag
        // read from the request.
        GrupoEmpresa grupoEmpresa = StaticObjects.getLogedEmpresa().getGrupoEmpresa();
        List transferencias = (List) CoreDAOFactory.getInstance().getDAOTransferenciaContaValor().findTranferenciaContaValorPeriodo(dataIn, dataFim, filtrarGrupo, grupoEmpresa);
        for (Object o : transferencias) {
            TransferenciaContaValor vo = (TransferenciaContaValor) o;
            if (vo.getLoteContabil() != null) {
                // acessa os lancamentos do lote antes da contabilizacao
                vo.getLoteContabil().getLancamentos();
            }
            CompTransferenciaContaValor comp = (CompTransferenciaContaValor) ConfApplicationContext.getBean(CompTransferenciaContaValor.class);
            if (vo.getLoteContabil() != null) {
                // Runs before contabilizar so the batch carries the transfer's date when it is
                // accounted; a batch whose date already matches is left untouched.
                if (!ToolMethods.isEquals(vo.getDataTransferencia(), vo.getLoteContabil().getDataLote())) {
                    vo.getLoteContabil().setDataLote(vo.getDataTransferencia());
                }
            }
            // Transfers are accounted in list order. An exception stops the loop, and earlier
            // transfers have already been processed by this call.
            comp.contabilizar(vo);
        }
        // Returns the same list that was loaded, with its transfers changed in place.
        return transferencias;
    }
}
