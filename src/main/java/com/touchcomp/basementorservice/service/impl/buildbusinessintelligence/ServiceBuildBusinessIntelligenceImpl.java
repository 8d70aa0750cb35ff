package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.springframework.stereotype.Service;

/**
 * Builds a BI's report: the report design of the BI (resource bi/BI_{number}.jrxml) filled with the
 * parameters given over the program's database, exported to the format asked.
 */
@Service
public class ServiceBuildBusinessIntelligenceImpl {

    public DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, EnumConstTipoSistema tipoSistema,
            DefaultBIParamsMap<String, Object> params) throws ExceptionBuildBI, ExceptionIO {
        Long numero = bi.getNumeroBI() != null ? bi.getNumeroBI() : bi.getIdentificador();
        String recurso = "bi/BI_" + numero + ".jrxml";
        JasperPrint print;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(recurso)) {
            if (in == null) {
                throw new ExceptionBuildBI("O BI " + numero + " não possui relatório (" + recurso + ").");
            }
            JasperReport report = JasperCompileManager.compileReport(in);
            Map<String, Object> parametros = params != null ? new HashMap<>(params) : new HashMap<>();
            Connection con = CoreBdUtil.getInstance().getConnection();
            print = JasperFillManager.fillReport(report, parametros, con);
        } catch (JRException e) {
            throw new ExceptionBuildBI("Erro ao gerar o BI " + numero + ": " + e.getMessage(), e);
        } catch (IOException e) {
            throw new ExceptionIO(e.getMessage(), e);
        }
        DataOutputBI out = new DataOutputBI(print);
        if (formato == ConstEnumFormImprBI.PDF) {
            try {
                File file = File.createTempFile("BI_" + numero + "_", ".pdf");
                JasperExportManager.exportReportToPdfFile(print, file.getAbsolutePath());
                out.setFile(file);
            } catch (IOException e) {
                throw new ExceptionIO(e.getMessage(), e);
            } catch (JRException e) {
                throw new ExceptionBuildBI("Erro ao exportar o BI " + numero + ": " + e.getMessage(), e);
            }
        }
        return out;
    }
}
