/*
 * Checks whether a cost centre admits a company, based on the companies listed on the centre.
 */
package mentorcore.utilities.impl.centrocusto;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

/**
 * Whether the logged company may use a cost centre chosen in the accounting tables.
 */
class UtilityCentroCustoTest {

    /**
     * Builds a company with only an identifier; separate instances with the same id are expected
     * to match.
     */
    private static Empresa empresa(long id) {
        Empresa e = new Empresa();
        e.setIdentificador(id);
        return e;
    }

    @Test
    void centroDeOutraEmpresaRecusado() {
        UtilityCentroCusto u = CoreUtilityFactory.getUtilityCentroCusto();
        CentroCusto todas = new CentroCusto();
        // A centre that lists no companies admits any company.
        assertTrue(u.containsEmpresa(todas, empresa(1)));

        CentroCusto soDaDois = new CentroCusto();
        soDaDois.getEmpresas().add(empresa(2));
        assertTrue(u.containsEmpresa(soDaDois, empresa(2)));
        assertFalse(u.containsEmpresa(soDaDois, empresa(1)));
        // A null centre admits nothing and does not throw.
        assertFalse(u.containsEmpresa(null, empresa(1)));
    }
}
