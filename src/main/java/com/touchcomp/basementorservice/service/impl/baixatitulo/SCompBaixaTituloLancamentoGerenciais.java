/*
 * Creates the realized management entries of a settlement group. For each BaixaTitulo under each
 * GrupoDeBaixaFormas, every competence entry of its title is copied onto the group's liquidation
 * date. Each copied value is scaled by the share of the title that was settled. The new list
 * replaces the settlement's lancCTbGerencialLiquidacao.
 */
package com.touchcomp.basementorservice.service.impl.baixatitulo;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;

import java.util.ArrayList;
import java.util.List;

import contatocore.util.ContatoFormatUtil;

import org.springframework.stereotype.Component;

/**
 * The management entries of a settlement: each competence entry of the settled title is realized
 * on the liquidation date in proportion to the value settled.
 */
@Component
public class SCompBaixaTituloLancamentoGerenciais {

    private final HelperLancamentoCtbGerencial helper = new HelperLancamentoCtbGerencial();

    public void gerarLancamentosGerenciais(GrupoDeBaixa grupo) {
        if (grupo.getGrupoDeBaixaFormas() == null) {
            return;
        }
        for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
            if (formas.getBaixaTitulo() == null) {
                continue;
            }
            for (BaixaTitulo baixa : formas.getBaixaTitulo()) {
                baixa.setLancCTbGerencialLiquidacao(gerarLancamentos(grupo, baixa));
            }
        }
    }

    private List<LancamentoCtbGerencial> gerarLancamentos(GrupoDeBaixa grupo, BaixaTitulo baixa) {
        List<LancamentoCtbGerencial> lancamentos = new ArrayList<>();
        Titulo t = baixa.getTitulo();
        // A title without entries, without a value or with a value of zero gets an empty list,
        // which also keeps the division below from dividing by zero.
        if (t == null || t.getLancCtbGerencial() == null || t.getValor() == null || t.getValor() == 0) {
            return lancamentos;
        }
        // Share of the title settled, where a null settlement value counts as 0. For example, 400
        // settled of a 1000 title gives 0.4, so a competence entry of 250 becomes 100.00.
        double fator = (baixa.getValor() != null ? baixa.getValor() : 0.0) / t.getValor();
        for (LancamentoCtbGerencial comp : t.getLancCtbGerencial()) {
            // Each entry is rounded to two places on its own, so the parts may differ by cents
            // from the rounded product of the total.
            double valor = ContatoFormatUtil.arrredondarNumero((comp.getValor() != null ? comp.getValor() : 0.0) * fator, 2);
            // Uses the group's company when it is set, otherwise the entry's own company; the
            // competence entry's identificador is passed as the last argument.
            lancamentos.add(helper.newLancamentoCtbGerencial(null, grupo.getDataLiquidacao(), grupo.getDataLiquidacao(),
                    comp.getDebCred(), grupo.getEmpresa() != null ? grupo.getEmpresa() : comp.getEmpresa(), (short) 1,
                    comp.getHistorico(), comp.getPlanoContaGerencial(), EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                    EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(), comp.getCentroCusto(), valor, comp.getIdentificador()));
        }
        return lancamentos;
    }
}
