/*
 * Logs in, then runs the four invoice queries of DAOFaturaTitulos over the year up to now, passing
 * the logged company's person to the two that take one. Only non-null results are required, so the
 * queries must parse and run against the mapped schema, and an empty list passes.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Calendar;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class DAOFaturaTitulosTest {

    @Test
    void consultasDaFaturaRodamNoBanco() throws Exception {
        TestStart.logar();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        Date inicio = c.getTime();
        Date fim = new Date();
        Pessoa pessoa = StaticObjects.getLogedEmpresa().getPessoa();
        DAOFaturaTitulos dao = DAOFactory.getInstance().getDAOFaturaTitulos();

        assertNotNull(dao.getFornecedoresFatura(inicio, fim));
        assertNotNull(dao.getClientesFatura(inicio, fim));
        assertNotNull(dao.getDadosFatNfPropria(pessoa, inicio, fim));
        assertNotNull(dao.getDadosFatNfTerceiros(pessoa, inicio, fim));
    }
}
