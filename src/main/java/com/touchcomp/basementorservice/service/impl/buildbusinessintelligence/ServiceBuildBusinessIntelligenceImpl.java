/*
 * Every public path ends in a JasperPrint that is optionally written to a PDF file. The caller's
 * parameters are merged with the screen's extra values first. Then either a code class yields
 * rows, or an XML stream does, or the report design runs its own query on the CoreBdUtil
 * connection. fill() owns a temporary folder for each call, and its finally block always removes
 * it. exportar() then wraps the print in a new DataOutputBI.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

import org.springframework.stereotype.Service;

/**
 * Runs a BI and builds its report. A BI with a code class (BusinessJavaClassCode, a BaseBICode)
 * is run with the parameters and its rows fill the main report file of the BI (its
 * BusinessIntelligenceFiles, the others being its sub-reports); a BI without one fills its design
 * with the design's own query over the program's database. The print is exported to the format
 * asked.
 */
@Service
public class ServiceBuildBusinessIntelligenceImpl {

    /**
     * Same as the five-argument form with no extra screen values, so only params reach the report.
     */
    public DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, EnumConstTipoSistema tipoSistema,
            DefaultBIParamsMap<String, Object> params) throws ExceptionBuildBI, ExceptionIO {
        return gerarConverterFormatoImpBI(bi, formato, tipoSistema, params, null);
    }

    public DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, EnumConstTipoSistema tipoSistema,
            DefaultBIParamsMap<String, Object> params, DataParamsBIUser outros) throws ExceptionBuildBI {
        // params is copied first and outros laid over it, so a name in both takes the outros
        // value; for example, params dataIni=d1 and outros dataIni=d2 give d2.
        Map<String, Object> parametros = juntarParametros(params, outros);
        JasperPrint print;
        // With a code class, the report gets only the parameters carried by the code's result;
        // without one, fill() gets no data source and falls back to the database connection. A
        // null BI takes the second branch and fails there with "Nenhum BI informado".
        if (bi != null && bi.getBusinessJavaClassCode() != null) {
            // Only the print is kept from this DataOutputBI; exportar builds the one that is
            // returned.
            print = converterDataResultJasperPrint(buildBI(bi, parametros)).getJasperPrint();
        } else {
            print = fill(bi, parametros, null);
        }
        return exportar(bi, print, formato);
    }

    /**
     * As gerarConverterFormatoImpBI, the rows being read from the XML given (the report's data
     * source) instead of a BI code.
     */
    public DataOutputBI gerarConverterFormatoImpBIStream(BusinessIntelligence bi, ConstEnumFormImprBI formato, EnumConstTipoSistema tipoSistema,
            DefaultBIParamsMap<String, Object> params, DataParamsBIUser outros, InputStream xml) throws ExceptionBuildBI {
        try {
            // The JRXmlDataSource constructor itself can raise JRException on unreadable XML,
            // which is why this path has its own catch.
            JasperPrint print = fill(bi, juntarParametros(params, outros), new JRXmlDataSource(xml));
            return exportar(bi, print, formato);
        } catch (JRException e) {
            throw new ExceptionBuildBI("Erro ao ler os dados do BI " + getNumero(bi) + ": " + e.getMessage(), e);
        }
    }

    /**
     * Runs the code class of the BI with the parameters given and returns its rows.
     */
    public DataResultBI buildBI(BusinessIntelligence bi, Map<String, Object> params) throws ExceptionBuildBI {
        if (bi.getBusinessJavaClassCode() == null || bi.getBusinessJavaClassCode().getNome() == null) {
            throw new ExceptionBuildBI("O BI " + getNumero(bi) + " não possui classe de execução.");
        }
        String nome = bi.getBusinessJavaClassCode().getNome();
        BaseBICode code;
        try {
            // A new instance for each run, built by name through its no-argument constructor, so
            // no state left in BaseBICode's fields is shared between runs. A missing class or
            // inaccessible constructor is a ReflectiveOperationException, and a class that is not
            // a BaseBICode is a ClassCastException.
            code = (BaseBICode) Class.forName(nome).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new ExceptionBuildBI("Classe do BI " + getNumero(bi) + " inválida: " + nome, e);
        }
        // The merged map is copied into paramsTodos, which is where the BaseBICode getParam
        // helpers read from.
        DataResultBI result = code.build(new DataParamsBI(params));
        // BaseBICode.build passes a null from processData straight through, so it is caught here.
        if (result == null) {
            throw new ExceptionBuildBI("O BI " + getNumero(bi) + " não retornou dados.");
        }
        // converterDataResultJasperPrint takes the design to fill from this field.
        result.setBusinessIntelligence(bi);
        return result;
    }

    /**
     * Fills the report design of the result's BI with its rows; every parameter the BI ran with
     * goes on to the report.
     */
    public DataOutputBI converterDataResultJasperPrint(DataResultBI result) throws ExceptionBuildBI {
        Map<String, Object> parametros = new HashMap<>();
        DataParamsBI.Parameters p = result.getParameters();
        if (p != null) {
            parametros.putAll(p.getParamsTodos());
            parametros.putAll(p.getParamsDadosAdicionais());
            parametros.putAll(p.getParamsImagens());
            parametros.putAll(p.getParamsOutrosParametros());
        }
        // Each row map becomes one record, and report fields are looked up by name among its keys.
        JasperPrint print = fill(result.getBusinessIntelligence(), parametros, new JRMapCollectionDataSource((java.util.Collection) result.getData()));
        return new DataOutputBI(print);
    }

    private Map<String, Object> juntarParametros(DefaultBIParamsMap<String, Object> params, DataParamsBIUser outros) {
        Map<String, Object> parametros = params != null ? new HashMap<>(params) : new HashMap<>();
        if (outros != null) {
            parametros.putAll(outros.toMap());
        }
        return parametros;
    }

    private JasperPrint fill(BusinessIntelligence bi, Map<String, Object> parametros, JRDataSource dados) throws ExceptionBuildBI {
        if (bi == null) {
            throw new ExceptionBuildBI("Nenhum BI informado.");
        }
        // Taken before the try so the messages below can name the BI; bi is known to be non-null
        // here.
        Long numero = getNumero(bi);
        File dir = null;
        try {
            // Every file of the BI is written compiled by its name in a folder of its own, where
            // the main one, filled from there, finds its sub-reports ("name.jasper").
            dir = Files.createTempDirectory("BI_" + numero + "_").toFile();
            File principal = null;
            // Precompiled files are written as they are, and the others are compiled from their
            // JRXML. If several are flagged as main, the last one in the list wins. No flagged
            // file, or an empty list, ends in the exception below.
            for (BusinessIntelligenceFiles f : bi.getBusinessIntelligenceFiles()) {
                File jasper = new File(dir, f.getNome() + ".jasper");
                if (f.getSourceJasper() != null) {
                    Files.write(jasper.toPath(), f.getSourceJasper());
                } else {
                    // Try-with-resources closes the stream, so the .jasper file is complete before
                    // the fill reads it.
                    try (OutputStream out = new FileOutputStream(jasper)) {
                        JasperCompileManager.compileReportToStream(new ByteArrayInputStream(f.getSourceJrxml()), out);
                    }
                }
                // Only the value 1 marks the main file; null or any other value leaves it as a
                // sub-report.
                if (f.getArquivoPrincipal() != null && f.getArquivoPrincipal() == 1) {
                    principal = jasper;
                }
            }
            if (principal == null) {
                throw new ExceptionBuildBI("O BI " + numero + " não possui arquivo principal.");
            }
            // The fill gets its own copy, so whatever it puts into the map stays out of
            // parametros.
            Map<String, Object> p = new HashMap<>(parametros);
            if (dados != null) {
                return JasperFillManager.fillReport(principal.getPath(), p, dados);
            }
            // With no data source, the design's own query runs on this connection.
            return JasperFillManager.fillReport(principal.getPath(), p, CoreBdUtil.getInstance().getConnection());
        } catch (JRException | IOException e) {
            throw new ExceptionBuildBI("Erro ao gerar o BI " + numero + ": " + e.getMessage(), e);
        } finally {
            // Runs after the print is in memory or after any failure; dir is still null if the
            // folder could not be created.
            apagarDiretorio(dir);
        }
    }

    /**
     * One level is enough because fill writes only plain files into the folder; the result of each
     * delete is not checked.
     */
    private static void apagarDiretorio(File dir) {
        if (dir == null) {
            return;
        }
        File[] arquivos = dir.listFiles();
        if (arquivos != null) {
            for (File a : arquivos) {
                a.delete();
            }
        }
        dir.delete();
    }

    /**
     * Only PDF is written to a file, which is left for the caller. For any other format the output
     * holds just the print, and getFile() returns null.
     */
    private DataOutputBI exportar(BusinessIntelligence bi, JasperPrint print, ConstEnumFormImprBI formato) throws ExceptionBuildBI {
        DataOutputBI out = new DataOutputBI(print);
        if (formato == ConstEnumFormImprBI.PDF) {
            try {
                File file = File.createTempFile("BI_" + getNumero(bi) + "_", ".pdf");
                JasperExportManager.exportReportToPdfFile(print, file.getAbsolutePath());
                out.setFile(file);
            } catch (IOException | JRException e) {
                throw new ExceptionBuildBI("Erro ao exportar o BI " + getNumero(bi) + ": " + e.getMessage(), e);
            }
        }
        return out;
    }

    /**
     * numeroBI is preferred; for example, numeroBI null and identificador 57 give "BI 57".
     */
    private static Long getNumero(BusinessIntelligence bi) {
        return bi.getNumeroBI() != null ? bi.getNumeroBI() : bi.getIdentificador();
    }
}
