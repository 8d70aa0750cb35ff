/*
 * Two tests against the Spring context and database that TestStart starts. The first saves a Log
 * directly with CoreBaseDAO and queries it back through ServiceLogUsuarioImpl.getLogs. The second
 * writes an action through ServiceLogAcoes and reads it back by its description. Random UUID text
 * in the class name and description keeps each run's rows apart from earlier ones, so the counts
 * asserted stay exact.
 */
package com.touchcomp.basementorservice.service.impl.logusuario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.logusuarios.EnumConstLogVersaoUsuarios;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorlogacoes.service.interfaces.ServiceLogAcoes;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

class ServiceLogUsuarioImplTest {

    /**
     * The log screen's search finds the logs of the entity, and narrows them by record and user.
     */
    @Test
    void filtraLogsPorEntidadeRegistroEUsuario() throws Exception {
        TestStart.iniciarSpring();
        String classe = "C" + UUID.randomUUID().toString().substring(0, 8);
        Log log = new Log();
        log.setClasse(classe);
        log.setIdRegistro(5L);
        log.setIdUsuario(7L);
        log.setDataLog(new Date());
        log.getDetalheLogs().add("valor: 1 -> 2");
        new CoreBaseDAO(Log.class).saveOrUpdate(log);
        ServiceLogUsuarioImpl service = Context.get(ServiceLogUsuarioImpl.class);

        // Each Long is preceded by the flag that turns its filter on; with the user and record
        // filters set to the saved 7 and 5, exactly one log matches.
        List<Log> found = service.getLogs(false, null, null, true, 7L, true, 5L, classe, EnumConstLogVersaoUsuarios.VERSAO_ATUAL);
        assertEquals(1, found.size());
        assertEquals("valor: 1 -> 2", found.get(0).getDetalheLogs().get(0));
        // Only the record filter is on, with a record no log has, so nothing comes back.
        assertTrue(service.getLogs(false, null, null, false, null, true, 6L, classe, EnumConstLogVersaoUsuarios.VERSAO_ATUAL).isEmpty());
        // Only the user filter is on, with a different user, and the result is empty too, so each
        // filter narrows the search on its own.
        assertTrue(service.getLogs(false, null, null, true, 8L, false, null, classe, EnumConstLogVersaoUsuarios.VERSAO_ATUAL).isEmpty());
    }

    /**
     * An action logged by a screen is stored with its user, description and action.
     */
    @Test
    void gravaLogDeAcao() throws Exception {
        TestStart.iniciarSpring();
        String descricao = UUID.randomUUID().toString();
        // The arguments are user, description and action, the three fields the asserts below read
        // back.
        Context.get(ServiceLogAcoes.class).gravarLog("mentor", descricao, "delete");

        // Searching by the random description finds only the row written by this run.
        List<Log> logs = new CoreBaseDAO(Log.class).findByCriteria("descricao", descricao, 0, null, true);
        assertEquals(1, logs.size());
        assertEquals("delete", logs.get(0).getAcao());
        assertEquals("mentor", logs.get(0).getUsuario());
    }
}
