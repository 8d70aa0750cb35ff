/*
 * Checks the lookup of an account by its reduced code on the database. The test saves one account
 * with marca 0 and one with marca 1, then looks each up, plus a code that was never saved, and
 * expects either the account or one of two exceptions.
 */
package mentor.utilities.planoconta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.auxmain.TestStart;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The lookup of an account by its reduced code, as the screens' account fields use it, on the
 * Firebird database.
 */
class PlanoContaUtilitiesTest {

    @BeforeAll
    static void iniciar() {
        // Starts the Spring context once, before all tests of the class.
        TestStart.iniciarSpring();
    }

    @Test
    void contaAnaliticaVoltaSinteticaOuInexistenteSaoRecusadas() throws Exception {
        // Up to five digits taken from the clock keep this run's codes apart from rows left by
        // earlier runs, though a repeat is possible.
        String sufixo = String.valueOf(System.nanoTime() % 100000);
        PlanoConta sintetica = salvar("S" + sufixo, 0);
        PlanoConta analitica = salvar("A" + sufixo, 1);

        // Identifiers are compared because the lookup returns its own copy of the row.
        assertEquals(analitica.getIdentificador(), PlanoContaUtilities.findPlanoContaAnalitico("A" + sufixo).getIdentificador());
        assertThrows(ContaSinteticaException.class, () -> PlanoContaUtilities.findPlanoContaAnalitico(sintetica.getReduzida()));
        assertThrows(ContaNotFoundException.class, () -> PlanoContaUtilities.findPlanoContaAnalitico("N" + sufixo));
    }

    private static PlanoConta salvar(String reduzida, int marca) throws Exception {
        PlanoConta pc = new PlanoConta();
        pc.setReduzida(reduzida);
        pc.setCodigo("9." + reduzida);
        pc.setDescricao("Conta " + reduzida);
        // The lookups above expect marca 1 to be the account that is returned and marca 0 to be
        // the one refused as synthetic.
        pc.setMarca(marca);
        return (PlanoConta) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPlanoConta(), pc);
    }
}
