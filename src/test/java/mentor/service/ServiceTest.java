/*
 * Checks that CoreService.execute dispatches by method name. A known name saves the group passed
 * in the request and returns it with an identifier; an unknown name throws ExceptionService.
 */
package mentor.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;

import java.util.UUID;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

class ServiceTest {

    /**
     * execute calls the service's method of that name with the request and returns its result;
     * a name that the service doesn't have is an error of the service.
     */
    @Test
    void executaMetodoPeloNome() throws Exception {
        CoreService service = ServiceFactory.getServiceApuracaoValoresContSistemas();
        GrupoApuracaoVlrContSistemas grupo = new GrupoApuracaoVlrContSistemas();
        // A random description, so the record read back can only be this run's.
        grupo.setDescricao(UUID.randomUUID().toString());
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("grupo", grupo);

        // The method takes the group from the request's "grupo" attribute; the returned group
        // carries the new identifier.
        GrupoApuracaoVlrContSistemas salvo = (GrupoApuracaoVlrContSistemas) service.execute(r, "salvarApuracaoGerarBoletos");
        assertNotNull(salvo.getIdentificador());
        GrupoApuracaoVlrContSistemas lido = (GrupoApuracaoVlrContSistemas) Service.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAOGrupoApuracaoVlrContSistemas(), salvo.getIdentificador());
        assertEquals(grupo.getDescricao(), lido.getDescricao());
        // Deleted before the failing call so the test leaves no group behind.
        Service.simpleDelete(CoreDAOFactory.getInstance().getDAOGrupoApuracaoVlrContSistemas(), lido);

        // The same request with a name the service lacks.
        assertThrows(ExceptionService.class, () -> service.execute(r, "metodoQueNaoExiste"));
    }
}
