package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Test;

class RelatorioServiceTest {

    /**
     * The listing of the groups, filled from its template with the groups of the database and
     * the parameters that the service adds (the logged company) beside the caller's (FECHO).
     */
    @Test
    void listagemPreenchidaDoModelo() throws Exception {
        TestStart.logar();
        List grupos = Service.simpleFindAll(DAOFactory.getInstance().getDAOGrupo());
        ByteArrayOutputStream compilado = new ByteArrayOutputStream();
        try (InputStream jrxml = getClass().getResourceAsStream("/relatorios/listagens/LISTAGEM_GRUPO_USUARIOS.jrxml")) {
            JasperCompileManager.compileReportToStream(jrxml, compilado);
        }
        Map params = new HashMap();
        params.put("FECHO", "Curitiba, fim do mês");

        JasperPrint jp = RelatorioService.getJasperPrintDataSource(new ByteArrayInputStream(compilado.toByteArray()), params, grupos, RelatorioService.PADRAO);

        String xml = JasperExportManager.exportReportToXml(jp);
        assertTrue(xml.contains(((Grupo) grupos.get(0)).getDescricao()));
        assertTrue(xml.contains("Empresa Exemplo Ltda"));
        assertTrue(xml.contains("Curitiba, fim do mês"));
    }
}
