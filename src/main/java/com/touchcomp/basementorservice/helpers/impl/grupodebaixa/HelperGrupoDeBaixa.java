/*
 * Spreads the PIS and COFINS recorded on each settled title over the settlements of one settlement
 * group, walking each form of settlement and its settlements.
 */
package com.touchcomp.basementorservice.helpers.impl.grupodebaixa;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;

import contatocore.util.ContatoFormatUtil;

/**
 * Rules on a whole settlement group.
 */
public class HelperGrupoDeBaixa {

    private final GrupoDeBaixa grupo;

    public HelperGrupoDeBaixa(GrupoDeBaixa grupo) {
        this.grupo = grupo;
    }

    /**
     * Each settlement gets the PIS and COFINS of its title in proportion to the value it settles.
     */
    public void setLancamentoPisCofins() {
        if (grupo.getGrupoDeBaixaFormas() == null) {
            return;
        }
        for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
            if (formas.getBaixaTitulo() == null) {
                continue;
            }
            for (BaixaTitulo baixa : formas.getBaixaTitulo()) {
                Titulo t = baixa.getTitulo();
                // Skipped settlements keep whatever vrPis and vrConfins they already had. A zero
                // title value is skipped so the factor below never divides by zero.
                if (t == null || t.getTituloPisCofins() == null || t.getValor() == null || t.getValor() == 0) {
                    continue;
                }
                double pis = 0.0;
                double cofins = 0.0;
                for (TituloPisCofins p : t.getTituloPisCofins()) {
                    pis += p.getValorPis() != null ? p.getValorPis() : 0.0;
                    cofins += p.getValorCofins() != null ? p.getValorCofins() : 0.0;
                }
                // Example: a title of 1000.00 carrying PIS 6.60 and COFINS 30.00, settled for
                // 250.00, gives a factor of 0.25, so vrPis is 1.65 and vrConfins is 7.50. A null
                // settlement value gives a factor of 0 and both amounts become 0.
                double fator = (baixa.getValor() != null ? baixa.getValor() : 0.0) / t.getValor();
                baixa.setVrPis(ContatoFormatUtil.arrredondarNumero(pis * fator, 2));
                baixa.setVrConfins(ContatoFormatUtil.arrredondarNumero(cofins * fator, 2));
            }
        }
    }
}
