/*
 * Totals the titles of a release. build gives an instance over one release, and calcularTotais
 * sums its items and writes both totals back onto that release.
 */
package com.touchcomp.basementorservice.helpers.impl.liberacaotitulos;

import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;

import contatocore.util.ContatoFormatUtil;

import org.springframework.stereotype.Component;

@Component
public class HelperLiberacaoTitulos {

    /**
     * Null on the injected bean, so calcularTotais must be called on an instance returned by
     * build.
     */
    private LiberacaoTitulos liberacao;

    public HelperLiberacaoTitulos build(LiberacaoTitulos liberacao) {
        HelperLiberacaoTitulos helper = new HelperLiberacaoTitulos();
        helper.liberacao = liberacao;
        return helper;
    }

    /**
     * The totals of the titles released: their value and their open balance, which is what the
     * release lets be paid.
     */
    public LiberacaoTitulos calcularTotais() {
        double totalTitulos = 0.0;
        double totalLiberado = 0.0;
        if (liberacao.getItemLiberacao() != null) {
            for (ItemLiberacaoTitulo item : liberacao.getItemLiberacao()) {
                // Items without a title are skipped. A null value or balance counts as zero.
                if (item.getTitulo() == null) {
                    continue;
                }
                totalTitulos += item.getTitulo().getValor() != null ? item.getTitulo().getValor() : 0.0;
                totalLiberado += item.getTitulo().getValorSaldo() != null ? item.getTitulo().getValorSaldo() : 0.0;
            }
        }
        // Rounding happens once, after summing. Example: titles of 100.00 and 50.50 with balances
        // of 40.00 and 50.50 give totals of 150.50 and 90.50.
        liberacao.setValorTotalTitulos(ContatoFormatUtil.arrredondarNumero(totalTitulos, 2));
        liberacao.setValorTotalLiberado(ContatoFormatUtil.arrredondarNumero(totalLiberado, 2));
        return liberacao;
    }
}
