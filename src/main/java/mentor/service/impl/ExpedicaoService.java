/*
 * Handles shipments (Expedicao). Saving a shipment can first save its order (pedido), then sets
 * the order and invoice sides of their links to the shipment and saves it. A romaneio report is
 * filled from a parameter map and exported, and the expedited volume is totalled per own invoice.
 * Deleting a shipment first saves each packing record with its shipment link cleared and empties
 * the shipment's packing list, then deletes it.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ExpedicaoService extends Service {

    private static final TLogger logger = TLogger.get(ExpedicaoService.class);

    public static final String SALVAR_EXPEDICAO = "salvarExpedicao";
    public static final String IMPRIMIR_ROMANEIO = "imprimirRomaneio";
    public static final String GET_VOLUME_TOTAL_EXPEDICAO = "getVolumeTotalExpedicao";
    public static final String EXCLUIR_EXPEDICAO = "excluirExpedicao";

    public Object salvarExpedicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Expedicao expedicao = (Expedicao) request.getAttribute("expedicao");
        Short origem = (Short) request.getAttribute("origem");

        // The order is saved through the order service, reusing this request with "pedido" set,
        // only when origem equals 0; any other value skips this.
        if (ToolMethods.isEquals(origem, Short.valueOf((short) 0))) {
            request.setAttribute("pedido", expedicao.getPedido());
            ServiceFactory.getServicePedido().salvarPedido(request);
        }
        // Both sides of the links are set before saving: the shipment is added to the order's list
        // and set on the invoice.
        if (expedicao.getPedido() != null) {
            expedicao.getPedido().getExpedicao().add(expedicao);
        }
        if (expedicao.getNotaFiscalPropria() != null) {
            expedicao.getNotaFiscalPropria().setExpedicao(expedicao);
        }

        expedicao = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(expedicao);
        return expedicao;
    }

    public Object imprimirRomaneio(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ContatoOpenToolsException {
        HashMap parametros = (HashMap) request.getAttribute("PARAMETRO");

        // Fills the romaneio report from the parameter map and exports it. The method returns true
        // whenever no exception is thrown.
        JasperPrint jp = RelatorioService.getJasperPrintSQL(CoreReportUtil.getPathOutros() + "OUTROS_ROMANEIO_EXPEDICAO.jasper", parametros);
        RelatorioService.export(7, jp);
        return true;
    }

    public Object getVolumeTotalExpedicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ContatoOpenToolsException {
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) request.getAttribute("notaPropria");
        return DAOFactory.getInstance().getExpedicaoDAO().getVolumeTotalExpedicao(notaPropria);
    }

    public Boolean excluirExpedicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Expedicao expedicao = (Expedicao) request.getAttribute("expedicao");

        List<PackingEmbalagemProducaoOS> packings = expedicao.getPackingEmbalagemProducaoOS();
        // Each packing record has its shipment link cleared and is saved before the delete, so
        // none is left pointing at the removed shipment.
        for (PackingEmbalagemProducaoOS p : packings) {
            p.setExpedicao(null);
            DAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS().saveOrUpdate(p);
        }

        expedicao.setPackingEmbalagemProducaoOS(new ArrayList<PackingEmbalagemProducaoOS>());
        DAOFactory.getInstance().getExpedicaoDAO().delete(expedicao);

        return true;
    }
}
