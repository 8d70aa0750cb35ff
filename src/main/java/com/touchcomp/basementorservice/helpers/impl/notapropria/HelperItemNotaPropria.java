package com.touchcomp.basementorservice.helpers.impl.notapropria;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

public class HelperItemNotaPropria {

    private ItemNotaFiscalPropria item;

    public HelperItemNotaPropria() {
    }

    public HelperItemNotaPropria(ItemNotaFiscalPropria item) {
        this.item = item;
    }

    /**
     * The nature of revenue for PIS/COFINS (the SPED code of untaxed revenue) of the item, taken
     * from its product.
     */
    public void setNatReceitaPisCofins() {
        item.setNatReceitaPisCofins(item.getProduto() != null ? item.getProduto().getNatReceitaPisCofins() : null);
    }

    /**
     * The ICMS rate of the product under the model's ICMS settings, for the destination state.
     */
    public Double findAliquotaIcms(NaturezaOperacao naturezaOperacao, ModeloFiscal modeloFiscal, UnidadeFederativa ufOrigem,
            UnidadeFederativa ufDestino, Produto produto) {
        return BaseCalculoValores.getAliquotaIcms(modeloFiscal.getModeloFiscalIcms(), produto, ufDestino);
    }

    /**
     * The item's additional text made by the system from its calculated taxes: the ICMS ST (base
     * and value) and its FCP and, between different states, the rate difference due to the
     * destination state. Empty when none applies.
     */
    public String getInfAdItemSistema(UnidadeFederativa ufEmitente, UnidadeFederativa ufDestinatario, ItemNotaFiscalPropria item,
            OpcoesFaturamento opcoesFaturamento) {
        ItemNotaLivroFiscal l = item.getItemNotaLivroFiscal();
        StringBuilder sb = new StringBuilder();
        if (l == null) {
            return "";
        }
        if (positivo(l.getVrIcmsSt())) {
            sb.append("ICMS ST: BC R$ ").append(valor(l.getVrBcCalculoIcmsSt())).append(" Valor R$ ").append(valor(l.getVrIcmsSt())).append(". ");
        }
        if (positivo(l.getValorFCPSt())) {
            sb.append("FCP ST: R$ ").append(valor(l.getValorFCPSt())).append(". ");
        }
        if (ufEmitente != null && ufDestinatario != null && !ufEmitente.equals(ufDestinatario) && positivo(l.getVrDifAliquota())) {
            sb.append("Diferencial de alíquota UF ").append(ufDestinatario.getSigla()).append(": R$ ").append(valor(l.getVrDifAliquota())).append(". ");
        }
        return sb.toString().trim();
    }

    /**
     * Sets the item's system additional text (see getInfAdItemSistema).
     */
    public void buildAndSetInfAdItemSistema(UnidadeFederativa ufEmitente, UnidadeFederativa ufDestinatario, ItemNotaFiscalPropria item,
            OpcoesFaturamento opcoesFaturamento) {
        item.setInfAdicionalItemSistema(getInfAdItemSistema(ufEmitente, ufDestinatario, item, opcoesFaturamento));
    }

    private static boolean positivo(Double valor) {
        return valor != null && valor > 0.0;
    }

    private static String valor(Double valor) {
        return ToolFormatter.formataNumero(valor != null ? valor : 0.0, 2);
    }
}
