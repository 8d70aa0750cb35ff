/*
 * Gets the IncidenciaIcms DAO from DAOFactory and saves one row through Service.simpleSave. It
 * then reads the row back through the DAO's own query, whose rows are maps keyed by column name.
 * The row is deleted in finally, so a failed assertion leaves nothing behind.
 */
package mentor.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import mentor.dao.impl.IncidenciaIcmsDAO;
import mentor.service.Service;

import org.junit.jupiter.api.Test;

class DAOFactoryTest {

    /**
     * The factory hands on the program's own DAO of the entity, whose HQL then runs on the
     * database and sees what the base DAO saved.
     */
    @Test
    void entregaDaoDoProgramaComSuaConsulta() throws Exception {
        IncidenciaIcmsDAO dao = (IncidenciaIcmsDAO) DAOFactory.getInstance().getIncidenciaIcmsDAO();
        assertEquals(IncidenciaIcms.class, dao.getVOClass());

        IncidenciaIcms inc = new IncidenciaIcms();
        // A random eight-character code keeps this row's code apart from rows left by earlier
        // runs.
        inc.setCodigo(UUID.randomUUID().toString().substring(0, 8));
        inc.setDescricao("Tributada integralmente");
        Service.simpleSave(dao, inc);
        try {
            List<Map> linhas = (List<Map>) dao.findIncidenciaIcmsSincronizacaoDadosCupom();
            // The query returns every row, so the saved one is picked by the generated identifier
            // under ID_INCIDENCIA_ICMS. get() throws NoSuchElementException if no row matches.
            Map linha = linhas.stream().filter(m -> inc.getIdentificador().equals(m.get("ID_INCIDENCIA_ICMS"))).findFirst().get();
            assertEquals(inc.getCodigo(), linha.get("CODIGO"));
            assertEquals("Tributada integralmente", linha.get("DESCRICAO"));
        } finally {
            Service.simpleDelete(dao, inc);
        }
    }
}
