package com.touchcomp.basementorservice.helpers.impl.notapropria;

import java.util.Date;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.helper.impl.paramtribcbsibs.HelperParamTribCbsIbs;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresCbsIbs;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.calculo.SCompCBScalculo;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.params.SCompCBSParams;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.calculo.SCompIBScalculo;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.params.SCompIBSParams;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

public class HelperItemNotaPropria {

    private ItemNotaFiscalPropria item;

    public HelperItemNotaPropria() {
    }

    public HelperItemNotaPropria(ItemNotaFiscalPropria item) {
        this.item = item;
    }

    /**
     * The accessory values of an invoice item made from a counter order item: the order item's
     * surcharge is its own (informed) when flagged so, else its share of the order's; a counter
     * order carries no freight or insurance.
     */
    public void setOutrosValoresAcessoriosFromItemPedidoComercio(ItemNotaFiscalPropria item, ItemPedidoComercio itemPedido) {
        boolean informado = itemPedido.getAcrescimoItem() != null && itemPedido.getAcrescimoItem() == 1;
        double valor = itemPedido.getValorAcrescimo() != null ? itemPedido.getValorAcrescimo() : 0.0;
        double perc = itemPedido.getPercAcrescimo() != null ? itemPedido.getPercAcrescimo() : 0.0;
        item.setValorDespAcessItemInf(informado ? valor : 0.0);
        item.setValorDespAcessRateado(informado ? 0.0 : valor);
        item.setPercDespAcessItemInf(informado ? perc : 0.0);
        item.setPercDespAcessRateado(informado ? 0.0 : perc);
        item.setFreteItem((short) 0);
        item.setValorFrete(0.0);
        item.setValorFreteItemInf(0.0);
        item.setValorFreteRateado(0.0);
        item.setSeguroItem((short) 0);
        item.setVrSeguro(0.0);
        item.setValorSeguroItemInf(0.0);
        item.setValorSeguroRateado(0.0);
    }

    /**
     * The accessory values of an invoice item made from a third-party note item: each value
     * (discount, freight, insurance, other expenses) is the item's own (informed) when the note item
     * flags it so (1), else its share of the note's.
     */
    public void setOutrosValoresAcessoriosFromItemNotaTerceiros(ItemNotaFiscalPropria item, ItemNotaTerceiros itemTerceiros) {
        boolean desconto = isInformado(itemTerceiros.getDescontoItem());
        item.setValorDescontoItemInf(desconto ? itemTerceiros.getValorDesconto() : 0.0);
        item.setValorDescontoRateado(desconto ? 0.0 : itemTerceiros.getValorDesconto());
        item.setPercDescontoItemInf(desconto ? itemTerceiros.getPercDesconto() : 0.0);
        item.setPercDescontoRateado(desconto ? 0.0 : itemTerceiros.getPercDesconto());
        boolean frete = isInformado(itemTerceiros.getFreteItem());
        item.setValorFreteItemInf(frete ? itemTerceiros.getValorFrete() : 0.0);
        item.setValorFreteRateado(frete ? 0.0 : itemTerceiros.getValorFrete());
        item.setPercFreteItemInf(frete ? itemTerceiros.getPercFrete() : 0.0);
        item.setPercFreteRateado(frete ? 0.0 : itemTerceiros.getPercFrete());
        boolean seguro = isInformado(itemTerceiros.getSeguroItem());
        item.setValorSeguroItemInf(seguro ? itemTerceiros.getVrSeguro() : 0.0);
        item.setValorSeguroRateado(seguro ? 0.0 : itemTerceiros.getVrSeguro());
        item.setPercSeguroItemInf(seguro ? itemTerceiros.getPercSeguro() : 0.0);
        item.setPercSeguroRateado(seguro ? 0.0 : itemTerceiros.getPercSeguro());
        boolean despesas = isInformado(itemTerceiros.getDespAcessItem());
        item.setValorDespAcessItemInf(despesas ? itemTerceiros.getValorDespAcessoria() : 0.0);
        item.setValorDespAcessRateado(despesas ? 0.0 : itemTerceiros.getValorDespAcessoria());
        item.setPercDespAcessItemInf(despesas ? itemTerceiros.getPercDespAcessoria() : 0.0);
        item.setPercDespAcessRateado(despesas ? 0.0 : itemTerceiros.getPercDespAcessoria());
    }

    private static boolean isInformado(Short flag) {
        return flag != null && flag == 1;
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

    /**
     * Looks up the CBS/IBS tax setting that fits the item (see ServiceParamTribCbsIbsImpl), sets it on
     * the item and calculates the item's CBS and IBS (setParametrosCBSIBSIS).
     */
    public void setParamTribAndParametrosCBSIBSIS(ItemNotaFiscalPropria item, Empresa empresa, Date data, NaturezaOperacao natureza,
            UnidadeFatCliente unidadeFatCliente) throws ExceptionInvalidData {
        NotaFiscalPropria nota = item.getNotaFiscalPropria();
        EnumConstNFeIndicadorPresConsumidor indicador = nota != null && nota.getIndicadorPresencaConsumidor() != null
                ? EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(nota.getIndicadorPresencaConsumidor())
                : EnumConstNFeIndicadorPresConsumidor.OPERACAO_NAO_PRESENCIAL_OUTROS;
        item.setParamTribCbsIbsClass(Context.get(ServiceParamTribCbsIbsImpl.class).getParametrizacaoNFe(data, empresa, unidadeFatCliente,
                item.getProduto(), getModeloDocFiscal(natureza), item.getModeloFiscal(), indicador));
        setParametrosCBSIBSIS(item, empresa, data, natureza, unidadeFatCliente);
    }

    /**
     * Calculates the item's CBS and IBS from its CBS/IBS tax setting: the rates of the setting on the
     * item's value (products and services plus freight, insurance and other expenses, less the
     * discount). A setting that doesn't fit the note (date, company, customer, product, document
     * model, CFOP) is refused. Without a setting the item has no CBS or IBS. The selective tax (IS)
     * has no rate in the settings yet.
     */
    public void setParametrosCBSIBSIS(ItemNotaFiscalPropria item, Empresa empresa, Date data, NaturezaOperacao natureza,
            UnidadeFatCliente unidadeFatCliente) throws ExceptionInvalidData {
        ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
        ParamTribCbsIbsClass param = item.getParamTribCbsIbsClass();
        if (param != null) {
            String divergencias = new HelperParamTribCbsIbs().getDivergencias(param, data, empresa, unidadeFatCliente, item.getProduto(),
                    getModeloDocFiscal(natureza), livro.getCfop());
            if (!divergencias.isEmpty()) {
                throw new ExceptionInvalidData("A parametrização CBS/IBS " + param + " não atende ao item " + item.getProduto() + ": " + divergencias);
            }
        }
        ValoresCbsIbs valores = Context.get(SCompCBSParams.class).setParams(param, livro.getValoresCbsIbs());
        valores = Context.get(SCompIBSParams.class).setParams(param, valores);
        double base = valorOuZero(item.getVrProduto()) + valorOuZero(item.getVrServico()) + valorOuZero(item.getValorFrete())
                + valorOuZero(item.getVrSeguro()) + valorOuZero(item.getValorDespAcessoria()) - valorOuZero(item.getValorDesconto());
        valores = new SCompCBScalculo().calcular(valores, base);
        livro.setValoresCbsIbs(new SCompIBScalculo().calcular(valores, base));
    }

    private static EnumConstModDocFiscal getModeloDocFiscal(NaturezaOperacao natureza) {
        return natureza != null && natureza.getModeloDocFiscal() != null ? EnumConstModDocFiscal.get(natureza.getModeloDocFiscal().getCodigo()) : null;
    }

    private static double valorOuZero(Double valor) {
        return valor != null ? valor : 0.0;
    }

    private static boolean positivo(Double valor) {
        return valor != null && valor > 0.0;
    }

    private static String valor(Double valor) {
        return ToolFormatter.formataNumero(valor != null ? valor : 0.0, 2);
    }
}
