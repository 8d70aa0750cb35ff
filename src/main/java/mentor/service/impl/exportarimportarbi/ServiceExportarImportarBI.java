package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Import of data files (Excel or XML) described by a map file, saved through the chosen listener.
 */
public class ServiceExportarImportarBI extends Service {

    public void importarBI(CoreRequestContext request) throws ExceptionService {
        String dados = (String) request.getAttribute("dados");
        String mapa = (String) request.getAttribute("mapa");
        Integer linhaInicial = (Integer) request.getAttribute("linhaInicial");
        Integer linhaFinal = (Integer) request.getAttribute("linhaFinal");
        ImportacaoBIListener listener = (ImportacaoBIListener) request.getAttribute("listener");
        List<ParametroImportacao> parametros = (List<ParametroImportacao>) request.getAttribute("parametros");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Boolean usarFormatacaoExcel = (Boolean) request.getAttribute("usarFormatacaoExcel");
        AuxImportarBI.importarBI(dados, mapa, linhaInicial, linhaFinal, listener, parametros, empresa,
                usarFormatacaoExcel != null && usarFormatacaoExcel);
    }
}
