/*
 * Loads a collaborator's dependants from the database ordered by birth date and filters them by a
 * reference date for two payroll benefits. build returns a fresh helper bound to the collaborator
 * and leaves the injected bean untouched. Each of the two getters runs the query again through
 * getDependentes.
 */
package com.touchcomp.basementor.helper.impl.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDependente;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Component;

/**
 * The collaborator's dependants as the payroll counts them.
 */
@Component
public class HelperColaborador {

    // Children up to this age give right to the family allowance (salário-família).
    private static final int IDADE_LIMITE_SALARIO_FAMILIA = 14;

    /**
     * Set only on helpers made by build; on the injected bean it stays null, so its getters return
     * empty lists.
     */
    private Colaborador colaborador;

    public HelperColaborador build(Colaborador colaborador) {
        HelperColaborador helper = new HelperColaborador();
        helper.colaborador = colaborador;
        return helper;
    }

    /**
     * The dependants born by the date, who reduce the income tax base.
     */
    public List<ColaboradorDependente> getDependentesIRRF(Date data) {
        List<ColaboradorDependente> ret = new ArrayList<>();
        for (ColaboradorDependente d : getDependentes()) {
            // Dependants with no birth date are counted, and so are all dependants when no date is
            // given; one born exactly on the date counts too.
            if (d.getDataNascimento() == null || data == null || !d.getDataNascimento().after(data)) {
                ret.add(d);
            }
        }
        return ret;
    }

    /**
     * The dependants born by the date and younger than 14 years on it.
     */
    public List<ColaboradorDependente> getDependentesSalFam(Date data) {
        // With no date, today is the reference.
        Date ref = data != null ? data : new Date();
        Calendar limite = Calendar.getInstance();
        limite.setTime(ref);
        // Example: on a child's 14th birthday the limit falls on its birth date, and because
        // after() is strict the child is excluded; a day earlier it is still included.
        limite.add(Calendar.YEAR, -IDADE_LIMITE_SALARIO_FAMILIA);
        List<ColaboradorDependente> ret = new ArrayList<>();
        for (ColaboradorDependente d : getDependentes()) {
            Date nasc = d.getDataNascimento();
            // Unlike the IRRF list, dependants without a birth date are left out.
            if (nasc != null && !nasc.after(ref) && nasc.after(limite.getTime())) {
                ret.add(d);
            }
        }
        return ret;
    }

    private List<ColaboradorDependente> getDependentes() {
        // A collaborator that has not been saved yet has no dependants to query.
        if (colaborador == null || colaborador.getIdentificador() == null) {
            return new ArrayList<>();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ColaboradorDependente d where d.colaborador = :colaborador order by d.dataNascimento")
                .setParameter("colaborador", colaborador)
                .list();
    }
}
