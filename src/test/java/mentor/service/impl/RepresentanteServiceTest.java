/*
 * Saves one active and one inactive representative, each on its own new person, then runs the
 * export finder through the service factory and checks that the result holds the first and not the
 * second.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.List;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The representatives sent out by the export: the active ones only.
 */
class RepresentanteServiceTest {

    @Test
    void exportaSoOsRepresentantesAtivos() throws Exception {
        TestStart.logar();
        Representante ativo = representante("Representante ativo", (short) 1);
        Representante inativo = representante("Representante inativo", (short) 0);

        List exportados = (List) CoreServiceFactory.getService("RepresentanteService")
                .execute(new CoreRequestContext(), RepresentanteService.FIND_REPRESENTANTES_PARA_EXPORTACAO);
        // Other representatives in the database may also be listed, so the test checks membership
        // only, never the list's size.
        assertTrue(exportados.contains(ativo));
        assertFalse(exportados.contains(inativo));
    }

    /**
     * Saves the person first and links the saved copy, then returns the representative as saved,
     * which is the object the export list is compared against.
     */
    private static Representante representante(String nome, short ativo) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p);
        Representante r = new Representante();
        r.setPessoa(p);
        r.setAtivo(ativo);
        return (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), r);
    }
}
