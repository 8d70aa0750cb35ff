package mentorcore.service.impl;

import java.util.Collection;
import java.util.Map;

import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Fills the reports: the compiled report ("path") with its parameters ("parametros").
 */
public class CoreReportService extends CoreService {

    /**
     * One report record for each object of "dados".
     */
    public JasperPrint getJasperPrintDataSource(CoreRequestContext request) throws JRException {
        return RelatorioService.getJasperPrintDataSource((String) request.getAttribute("path"), (Map) request.getAttribute("parametros"),
                (Collection) request.getAttribute("dados"), RelatorioService.PADRAO);
    }

    /**
     * The report runs its own queries through the Hibernate session.
     */
    public JasperPrint getJasperPrintHibernate(CoreRequestContext request) throws ExceptionService {
        return RelatorioService.getJasperPrintHibernate((String) request.getAttribute("path"), (Map) request.getAttribute("parametros"));
    }
}
