package com.touchcomp.basementorservice.helpers.impl.pretabelaprecos;

import com.touchcomp.basementor.constants.enums.EnumConstIncrementarSubstituir;
import com.touchcomp.basementor.constants.enums.EnumConstPercentualValor;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price calculations of a pre-table item: the margin is the sale price over the cost, the minimum
 * and maximum prices are percentages below and above the sale price, and the prices are rounded
 * to the decimals and the rounding fraction set.
 */
public class HelperPreTabelaPrecosProduto {

    private final PreTabelaPrecoBaseProduto item;
    private Integer nrCasasDec;
    private Integer fracaoArredondamento;

    public HelperPreTabelaPrecosProduto(PreTabelaPrecoBaseProduto item) {
        this.item = item;
    }

    /**
     * Decimals of the prices; none or 0 means 2.
     */
    public HelperPreTabelaPrecosProduto setNrCasasDec(Integer nrCasasDec) {
        this.nrCasasDec = nrCasasDec;
        return this;
    }

    /**
     * Step the prices are rounded to, in units of their last decimal (5 with 2 decimals: 0.05);
     * none or 0 means no step.
     */
    public HelperPreTabelaPrecosProduto setFracaoArredondamento(Integer fracaoArredondamento) {
        this.fracaoArredondamento = fracaoArredondamento;
        return this;
    }

    /**
     * The value rounded half up to the decimals, then to the nearest multiple of the rounding
     * fraction.
     */
    public Double ajustaValor(Double valor) {
        if (valor == null) {
            return null;
        }
        int casas = nrCasasDec != null && nrCasasDec > 0 ? nrCasasDec : 2;
        BigDecimal ret = BigDecimal.valueOf(valor).setScale(casas, RoundingMode.HALF_UP);
        if (fracaoArredondamento != null && fracaoArredondamento > 0) {
            BigDecimal passo = BigDecimal.valueOf(fracaoArredondamento).movePointLeft(casas);
            ret = ret.divide(passo, 0, RoundingMode.HALF_UP).multiply(passo);
        }
        return ret.doubleValue();
    }

    /**
     * Margin from the cost and the sale price; 0 without a cost.
     */
    public void calcMargemLucro() {
        double custo = nvl(item.getValorCusto());
        item.setMargemLucro(custo > 0.0 ? ((nvl(item.getValorVenda()) - custo) * 100.0) / custo : 0.0);
    }

    /**
     * Adds the value to the margin, subtracts it or replaces the margin with it.
     */
    public void calcMargemLucro(EnumConstIncrementarSubstituir operador, Double margemLucro) {
        item.setMargemLucro(aplicar(operador, nvl(item.getMargemLucro()), nvl(margemLucro)));
    }

    /**
     * Sale price from the cost and the margin, rounded.
     */
    public void calcValorVenda() {
        double custo = nvl(item.getValorCusto());
        item.setValorVenda(ajustaValor(custo + (custo * nvl(item.getMargemLucro()) / 100.0)));
    }

    /**
     * Adds the value to the sale price, subtracts it or replaces the price with it, rounded; a
     * percentage is first taken of the current price.
     */
    public void calcValorVenda(EnumConstIncrementarSubstituir operador, Double valor, EnumConstPercentualValor opcaoValor) {
        double venda = nvl(item.getValorVenda());
        double v = nvl(valor);
        if (opcaoValor == EnumConstPercentualValor.PERCENTUAL) {
            v = venda * v / 100.0;
        }
        item.setValorVenda(ajustaValor(aplicar(operador, venda, v)));
    }

    /**
     * Maximum price from the sale price and its percentage, rounded.
     */
    public void calcValorMax() {
        double venda = nvl(item.getValorVenda());
        item.setVlrMaximo(ajustaValor(venda + (venda * nvl(item.getPercMaximo()) / 100.0)));
    }

    /**
     * Minimum price from the sale price and its percentage, rounded.
     */
    public void calcValorMin() {
        double venda = nvl(item.getValorVenda());
        item.setVlrMinimo(ajustaValor(venda - (venda * nvl(item.getPercMinimo()) / 100.0)));
    }

    /**
     * Percentage of the maximum price above the sale price; 0 without a sale price.
     */
    public void calcPercMax() {
        double venda = nvl(item.getValorVenda());
        item.setPercMaximo(venda > 0.0 ? ((nvl(item.getVlrMaximo()) - venda) * 100.0) / venda : 0.0);
    }

    /**
     * Percentage of the minimum price below the sale price; 0 without a sale price.
     */
    public void calcPercMin() {
        double venda = nvl(item.getValorVenda());
        item.setPercMinimo(venda > 0.0 ? ((venda - nvl(item.getVlrMinimo())) * 100.0) / venda : 0.0);
    }

    private static double aplicar(EnumConstIncrementarSubstituir operador, double atual, double valor) {
        if (operador == EnumConstIncrementarSubstituir.INCREMENTAR) {
            return atual + valor;
        } else if (operador == EnumConstIncrementarSubstituir.SUBSTITUIR) {
            return valor;
        }
        return atual - valor;
    }

    private static double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
