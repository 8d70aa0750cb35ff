/*
 * Spreads a sales quote's header discount, other expenses, freight and insurance over its items,
 * then works out each item's gross value and total. ratearValoresAcessorios calls rateio once per
 * charge, each time with a Repartir that reads the matching per-item flag, and gets back an array
 * indexed like the item list. It writes value, percentage and type only onto items whose flag is
 * not 1. calculoValoresCotacaoVendas reads the values already on the items, so totals include the
 * spread shares only when the spreading runs first.
 */
package mentorcore.utilities.impl.cotacaovendas;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import java.util.List;

/**
 * Item values of a sales quote: the share of the quote's accessory values and the item totals.
 */
public class CalculoValoresCotacaoVendas {

    /**
     * Spreads the quote's discount, other expenses, freight and insurance over the items that do
     * not carry their own (flag 1): a value (tipo 1) in proportion to each item's gross value, the
     * last item taking the rounding rest; a percentage (tipo 0) on each item's gross value.
     */
    public void ratearValoresAcessorios(List<ItemCotacaoVendas> itens, Double valorDesconto, Double percDesconto, short tipoDesconto,
            Double valorDespAcessoria, Double percDespAcessoria, short tipoDespAcessoria, Double valorFrete, Double percFrete, short tipoFrete,
            Double valorSeguro, Double percSeguro, short tipoSeguro) {
        // Each rateio call returns one share per item position; positions of items that keep their
        // own value stay 0.0 and are never written back below.
        double[] desconto = rateio(itens, new Repartir() {
            public boolean proprio(ItemCotacaoVendas i) {
                return isProprio(i.getDescontoItem());
            }
        }, valor(valorDesconto), valor(percDesconto), tipoDesconto);
        double[] despAcessoria = rateio(itens, new Repartir() {
            public boolean proprio(ItemCotacaoVendas i) {
                return isProprio(i.getDespAcessItem());
            }
        }, valor(valorDespAcessoria), valor(percDespAcessoria), tipoDespAcessoria);
        double[] frete = rateio(itens, new Repartir() {
            public boolean proprio(ItemCotacaoVendas i) {
                return isProprio(i.getFreteItem());
            }
        }, valor(valorFrete), valor(percFrete), tipoFrete);
        double[] seguro = rateio(itens, new Repartir() {
            public boolean proprio(ItemCotacaoVendas i) {
                return isProprio(i.getSeguroItem());
            }
        }, valor(valorSeguro), valor(percSeguro), tipoSeguro);
        for (int k = 0; k < itens.size(); k++) {
            ItemCotacaoVendas i = itens.get(k);
            double bruto = bruto(i);
            if (!isProprio(i.getDescontoItem())) {
                i.setValorDesconto(desconto[k]);
                // The percentage is derived from the written value and the unrounded gross value
                // for either type: a share of 3.34 on a gross of 100 gives 3.34, and a gross of 0
                // gives 0.
                i.setPercDesconto(perc(desconto[k], bruto));
                i.setTipoDesconto(tipoDesconto);
            }
            if (!isProprio(i.getDespAcessItem())) {
                i.setValorDespesaAcessoria(despAcessoria[k]);
                i.setPercDespesaAcessoria(perc(despAcessoria[k], bruto));
                i.setTipoDespAcessoria(tipoDespAcessoria);
            }
            if (!isProprio(i.getFreteItem())) {
                i.setValorFrete(frete[k]);
                i.setPercFrete(perc(frete[k], bruto));
                i.setTipoFrete(tipoFrete);
            }
            if (!isProprio(i.getSeguroItem())) {
                i.setValorSeguro(seguro[k]);
                i.setPercSeguro(perc(seguro[k], bruto));
                i.setTipoSeguro(tipoSeguro);
            }
        }
    }

    /**
     * Gross value (quantity times unit value) and total (gross less discount plus freight,
     * insurance and other expenses) of each item.
     */
    public void calculoValoresCotacaoVendas(List itens) {
        // The list is raw, so any element that is not an ItemCotacaoVendas fails with
        // ClassCastException; a null quantity or unit value counts as 0.
        for (Object o : itens) {
            ItemCotacaoVendas i = (ItemCotacaoVendas) o;
            double bruto = arredondar(valor(i.getQuantidadeTotal()) * valor(i.getValorUnitario()));
            i.setValorTotalBruto(bruto);
            i.setValorTotal(arredondar(bruto - valor(i.getValorDesconto()) + valor(i.getValorFrete())
                    + valor(i.getValorSeguro()) + valor(i.getValorDespesaAcessoria())));
        }
    }

    /**
     * Chooses which items keep their own value for one charge; returning true takes the item out
     * of the spread.
     */
    private interface Repartir {

        boolean proprio(ItemCotacaoVendas i);
    }

    /**
     * The first pass sums the gross value of the items taking part and remembers the last of them;
     * the second fills their shares. Tipo 1 example: 10.00 over three items of gross 100 gives
     * 3.33, 3.33 and then 10.00 - 6.66 = 3.34 for the last, so the shares add up exactly. Any
     * other tipo applies perc to each gross: 5 on 200 gives 10.00.
     */
    private static double[] rateio(List<ItemCotacaoVendas> itens, Repartir r, double valor, double perc, short tipo) {
        double total = 0.0;
        int ultimo = -1;
        for (int k = 0; k < itens.size(); k++) {
            if (!r.proprio(itens.get(k))) {
                total += bruto(itens.get(k));
                ultimo = k;
            }
        }
        double[] partes = new double[itens.size()];
        double distribuido = 0.0;
        for (int k = 0; k < itens.size(); k++) {
            if (r.proprio(itens.get(k))) {
                continue;
            }
            double bruto = bruto(itens.get(k));
            if (tipo == 1) {
                // With a total gross of 0 the earlier items get 0 and the last takes the whole
                // value; when every item keeps its own value, ultimo stays -1 and all shares are
                // 0.
                partes[k] = k == ultimo ? arredondar(valor - distribuido) : (total > 0 ? arredondar(valor * bruto / total) : 0.0);
                distribuido += partes[k];
            } else {
                partes[k] = arredondar(bruto * perc / 100);
            }
        }
        return partes;
    }

    private static boolean isProprio(Short flag) {
        // A null flag counts as not own, so such items share in the spread.
        return flag != null && flag == 1;
    }

    private static double bruto(ItemCotacaoVendas i) {
        return valor(i.getQuantidadeTotal()) * valor(i.getValorUnitario());
    }

    private static double perc(double parte, double total) {
        return total > 0 ? parte / total * 100 : 0.0;
    }

    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }

    private static double arredondar(double d) {
        // Rounds half up to two decimals through Math.round, e.g. 1.234 becomes 1.23.
        return Math.round(d * 100) / 100.0;
    }
}
