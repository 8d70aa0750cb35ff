/*
 * Saves an employee with three dependants through the DAO. It then asks the HelperColaborador from
 * the Spring context which dependants count for income tax and which for family allowance on one
 * reference date. Spring is started first, before any save or context look-up.
 */
package com.touchcomp.basementor.helper.impl.colaborador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDependente;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

class HelperColaboradorTest {

    /**
     * The income tax declaration and family allowance reports count the dependants born by the
     * date; the allowance only those not yet 14 on it.
     */
    @Test
    void contaDependentesIrrfESalarioFamilia() throws Exception {
        TestStart.iniciarSpring();
        Colaborador c = new Colaborador();
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        // Calendar months count from zero. Filho 13 is born one day after Filho 14, so it is still
        // 13 on the reference date, which is Filho 14's fourteenth birthday.
        salvarDependente(c, "Filho 13", new GregorianCalendar(2011, 5, 2).getTime());
        salvarDependente(c, "Filho 14", new GregorianCalendar(2011, 5, 1).getTime());
        // This dependant is born a month after the reference date, so it is left out of both
        // lists.
        salvarDependente(c, "Nasce depois", new GregorianCalendar(2025, 6, 1).getTime());
        Date data = new GregorianCalendar(2025, 5, 1).getTime();

        HelperColaborador helper = Context.get(HelperColaborador.class);
        // Each list comes from a fresh build of the same employee. The expected counts show that a
        // child turning 14 on the date is already out of the allowance list.
        List<ColaboradorDependente> irrf = helper.build(c).getDependentesIRRF(data);
        List<ColaboradorDependente> salFam = helper.build(c).getDependentesSalFam(data);

        assertEquals(2, irrf.size());
        assertEquals(1, salFam.size());
        assertEquals("Filho 13", salFam.get(0).getNomeDependente());
    }

    /**
     * Saves one dependant linked to the given employee. In the test, the employee is saved before
     * this is called.
     */
    private void salvarDependente(Colaborador c, String nome, Date nascimento) throws Exception {
        ColaboradorDependente d = new ColaboradorDependente();
        d.setColaborador(c);
        d.setNomeDependente(nome);
        d.setDataNascimento(nascimento);
        new CoreBaseDAO(ColaboradorDependente.class).saveOrUpdate(d);
    }
}
