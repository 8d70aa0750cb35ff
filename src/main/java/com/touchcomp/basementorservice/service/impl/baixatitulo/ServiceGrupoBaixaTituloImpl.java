/*
 * Recomputes the accounts of every settlement in a settlement group and then saves the group
 * through the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.baixatitulo;

import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementorservice.helpers.impl.baixatitulos.HelperBaixaTitulos;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoBaixaTituloImpl {

    private final HelperBaixaTitulos helper = new HelperBaixaTitulos();

    /**
     * Rebuilds the accounts of every settlement of the group from its title and saves the group;
     * null when no group is given.
     */
    public GrupoDeBaixa updateContasBaixas(GrupoDeBaixa grupo, OpcoesGerenciais opcoesGerenciais) throws ExceptionDatabase {
        if (grupo == null) {
            return null;
        }
        // Null forms or null settlement lists are skipped, and the group is saved all the same.
        if (grupo.getGrupoDeBaixaFormas() != null) {
            for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
                if (formas.getBaixaTitulo() == null) {
                    continue;
                }
                for (BaixaTitulo b : formas.getBaixaTitulo()) {
                    // Each settlement gets its own helper.build call, then createAndSetContasBaixa
                    // runs with the settlement's title, the BAIXA_TITULOS_ORIG_PADRAO type, the
                    // group's company and the given options.
                    helper.build(b).createAndSetContasBaixa(b.getTitulo(), EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO,
                            grupo.getEmpresa(), opcoesGerenciais);
                }
            }
        }
        // The save runs only after every settlement is rebuilt, and a database failure reaches the
        // caller as ExceptionDatabase.
        return (GrupoDeBaixa) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(grupo);
    }
}
