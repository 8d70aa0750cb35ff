package mentorcore.utilities.impl.jasperreports;

import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.io.File;

import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;

public class UtilityJasperReports {

    /**
     * The root folder of the compiled reports.
     */
    public static String getPathReports() {
        return CoreReportUtil.getPathReports();
    }

    /**
     * Writes the report of the output into the file as PDF; the file is then the output's file.
     */
    public void export(FormImpressaoExporterPDF formato, DataOutputBI out, File arquivo) throws ExceptionExportRelatorio {
        try {
            JasperExportManager.exportReportToPdfFile(out.getJasperPrint(), arquivo.getAbsolutePath());
            out.setFile(arquivo);
        } catch (JRException ex) {
            throw new ExceptionExportRelatorio("Erro ao exportar o relatório em PDF: " + ex.getMessage(), ex);
        }
    }
}
