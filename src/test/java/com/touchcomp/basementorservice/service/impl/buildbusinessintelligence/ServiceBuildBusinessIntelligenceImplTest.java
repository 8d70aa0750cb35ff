/*
 * Builds a BusinessIntelligence in memory whose Java code class is the nested BINomes and whose
 * main report file is the BI_900001.jrxml test resource. It then runs that BI through
 * ServiceBuildBusinessIntelligenceImpl.gerarConverterFormatoImpBI. The service validates through
 * the code's isValidData, takes the rows from processData, and fills the report with those rows
 * plus the request and user parameters. textos flattens the filled pages into their texts, so the
 * output can be compared as one ordered list. A missing required parameter surfaces as
 * ExceptionBuildBI carrying the code's own message.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ServiceBuildBusinessIntelligenceImplTest {

    /**
     * A BI code: one row per name given, the title being required.
     */
    public static class BINomes extends BaseBICode {

        @Override
        public void isValidData(DataParamsBI params) {
            // When P_TITULO is absent, validDefMsg stops the run with this message, which the
            // second test expects verbatim.
            validDefMsg(getParamAsString("P_TITULO"), "Informe o título.");
        }

        @Override
        public DataResultBI processData() {
            // Each row maps the column name NOME to one entry of P_NOMES, kept in list order; that
            // order is the order the names appear in the filled report.
            List<Map> rows = new LinkedList<>();
            // getParamAsList reads the list stored under P_NOMES, so two names give two rows.
            for (Object nome : getParamAsList("P_NOMES")) {
                Map<String, Object> row = new HashMap<>();
                row.put("NOME", nome);
                rows.add(row);
            }
            return new DataResultBI(rows);
        }
    }

    /**
     * One service instance, created directly rather than taken from a Spring context, is shared by
     * both tests.
     */
    private final ServiceBuildBusinessIntelligenceImpl service = new ServiceBuildBusinessIntelligenceImpl();

    /**
     * Rebuilt on every call, so each run starts from a fresh BI and a freshly read report source.
     */
    private static BusinessIntelligence bi() throws IOException {
        BusinessJavaClassCode code = new BusinessJavaClassCode();
        code.setNome(BINomes.class.getName());
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setNumeroBI(900001L);
        bi.setBusinessJavaClassCode(code);
        // its main report file, as the BI's files table loads it
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("BI_900001");
        // Flag 1 marks this file as the main report, the one the service fills.
        arquivo.setArquivoPrincipal((short) 1);
        // Reads the whole resource into memory; getResourceAsStream returns null when the resource
        // is absent, which would fail here with a NullPointerException.
        arquivo.setSourceJrxml(ServiceBuildBusinessIntelligenceImplTest.class.getResourceAsStream("/bi/BI_900001.jrxml").readAllBytes());
        bi.getBusinessIntelligenceFiles().add(arquivo);
        return bi;
    }

    /**
     * Keeps only text elements, page by page and in element order, so the comparison below also
     * checks the order in which the texts are laid out.
     */
    private static List<String> textos(JasperPrint print) {
        List<String> ret = new LinkedList<>();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                if (e instanceof JRPrintText) {
                    ret.add(((JRPrintText) e).getFullText());
                }
            }
        }
        return ret;
    }

    @Test
    void runsTheBICodeAndFillsItsReportWithTheRowsAndParameters() throws ExceptionBuildBI, IOException {
        DefaultBIParamsMap<String, Object> params = new DefaultBIParamsMap<>();
        params.put("P_TITULO", "Clientes");
        params.put("P_NOMES", Arrays.asList("Ana", "Bruno"));

        DataOutputBI out = service.gerarConverterFormatoImpBI(bi(), ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP,
                params, DataParamsBIUser.newInst().setItOutros("P_RODAPE", "Fim"));

        // The title comes from the request parameters, then one text per row, then P_RODAPE from
        // the user parameters, so the rows sit between the two parameter texts.
        assertEquals(Arrays.asList("Clientes", "Ana", "Bruno", "Fim"), textos(out.getJasperPrint()));
    }

    @Test
    void refusesARunWhoseRequiredParameterIsMissing() {
        DefaultBIParamsMap<String, Object> params = new DefaultBIParamsMap<>();
        params.put("P_NOMES", Arrays.asList("Ana"));

        // bi() is called inside the lambda, so any IOException it throws is raised within
        // assertThrows, where only ExceptionBuildBI satisfies the assertion.
        ExceptionBuildBI ex = assertThrows(ExceptionBuildBI.class, () -> service.gerarConverterFormatoImpBI(bi(),
                ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, params, null));
        // The exception carries the message the BI code gave to validDefMsg, unchanged.
        assertEquals("Informe o título.", ex.getMessage());
    }
}
