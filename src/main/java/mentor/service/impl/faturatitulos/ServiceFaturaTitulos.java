/*
 * Exposes two calculations of grouped invoice titles, one for a single FaturaTitulos and one that
 * builds an invoice per person over a date range. Both read their inputs from request attributes
 * and delegate to UtilGeraFaturaTitulos, and neither catches exceptions, so database and
 * title-generation errors reach the caller unchanged.
 */
package mentor.service.impl.faturatitulos;

import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceFaturaTitulos extends Service {

    /**
     * Both constants equal the names of the methods they select.
     */
    public static final String CALCULAR_VALORES_FATURA = "calcularValoresFaturaTitulos";
    public static final String CALCULAR_VALORES_FATURA_GRUPO = "calcularValoresFaturaTitulosGrupo";

    /**
     * Calculates one invoice; "pagRec" selects payable (0) or receivable (1) and is passed through
     * to the generator, which returns the same FaturaTitulos filled with titles.
     */
    public Object calcularValoresFaturaTitulos(CoreRequestContext r) throws ExceptionDatabase, ExceptionGeracaoTitulos {
        FaturaTitulos vo = (FaturaTitulos) r.getAttribute("faturaTitulos");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        Short pagRec = (Short) r.getAttribute("pagRec");
        return new UtilGeraFaturaTitulos().gerarFaturaTitulos(vo, opcoesFinanceiras, pagRec);
    }

    /**
     * Builds one invoice per supplier or client with notes between "dataInicial" and "dataFinal",
     * all dated "dataFatura", and returns them as a list.
     */
    public Object calcularValoresFaturaTitulosGrupo(CoreRequestContext r) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionInvalidData {
        Date dataFatura = (Date) r.getAttribute("dataFatura");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) r.getAttribute("opcoesContabeis");
        Short pagRec = (Short) r.getAttribute("pagRec");
        return new UtilGeraFaturaTitulos().gerarFaturaTitulos(dataFatura, opcoesFinanceiras, pagRec, dataInicial, dataFinal, opcoesContabeis);
    }

}
