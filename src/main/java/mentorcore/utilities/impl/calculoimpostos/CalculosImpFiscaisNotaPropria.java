/*
 * Handles the taxes of an own fiscal note in three steps that share the items as state.
 * ratearValoresAcessorios spreads the note's discount, expenses, freight and insurance onto each
 * item. calcularImpostosFiscaisItNotaPropria reads those item amounts and the rates on each
 * ItemNotaLivroFiscal into a CalculoImpostosItem and writes the results back to that book record.
 * getValorTotal and setValoresNota then sum the items and book records into the note. Run in that
 * order, the shares enter the taxes and the totals reflect the last calculation.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.valor;

public class CalculosImpFiscaisNotaPropria {

    /**
     * Calculates the taxes of each item of an own note from the rates already on its
     * ItemNotaLivroFiscal and the incidences of the item (else of its fiscal model). An item with
     * ST and no ST rate gets the rate and MVA of its ModeloFiscalICMSSTItem.
     */
    public List<ItemNotaFiscalPropria> calcularImpostosFiscaisItNotaPropria(List<ItemNotaFiscalPropria> itens, UnidadeFederativa ufEmpresa,
            UnidadeFatCliente unidadeFatCliente, SituacaoDocumento situacaoDocumento, Empresa empresa, Short indicadorConsumidorFinal,
            OpcoesFaturamento opcoesFaturamento, Date dataPartilhaIcms, EmpresaContabilidade empresaContabil, OpcoesImpostosEmp opcoesImpostosEmp,
            NaturezaOperacao naturezaOperacao) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService, ExceptionCalculoICMS,
            ExceptionCategoriaSTNotFound {
        // The items are changed in place; an item without a fiscal model stops the loop, and items
        // before it stay recalculated.
        for (ItemNotaFiscalPropria item : itens) {
            if (item.getModeloFiscal() == null) {
                throw new ExceptionService("Item da Nota " + item.getProduto() + " sem modelo fiscal.");
            }
            if (item.getItemNotaLivroFiscal() == null) {
                item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
                // The new book record is linked back to its item before its rates are read below.
                item.getItemNotaLivroFiscal().setItemNotaFiscalPropria(item);
            }
            ItemNotaLivroFiscal l = item.getItemNotaLivroFiscal();
            // A vrProduto already on the item is kept, and only a null one is rebuilt from
            // quantity times unit value (4 × 25 = 100). The value is written back so the rateio
            // and getValorTotal read the same figure.
            double valorProduto = item.getVrProduto() != null ? item.getVrProduto() : valor(item.getQuantidadeTotal()) * valor(item.getValorUnitario());
            item.setVrProduto(valorProduto);
            CalculoImpostosItem c = new CalculoImpostosItem(valorProduto,
                    item.getValorDesconto(), item.getValorFrete(), item.getVrSeguro(), item.getValorDespAcessoria());
            // Rates come from the book record as earlier steps left it, not from the fiscal model.
            setAliquotasNota(c, item.getModeloFiscal(), l, item.getIncidenciaIcms(), item.getIncidenciaIpi(),
                    item.getIncidenciaPisCofins());
            // This is true only for indicator 1; a null indicator counts as not a final consumer.
            c.consumidorFinal = indicadorConsumidorFinal != null && indicadorConsumidorFinal == 1;
            // The ST rule is looked up only when the ICMS incidence has ST and the book record has
            // no ST rate, so a nonzero rate already stored there is kept.
            if (CalculoImpostosItem.temST(c.incidenciaIcms) && c.aliquotaIcmsST == 0.0) {
                // On this path the client unit, its client, person and complemento must all be
                // present, and so must opcoesFaturamento.
                Complemento comp = unidadeFatCliente.getCliente().getPessoa().getComplemento();
                c.setRegraST(PesquisaModeloFiscalICMSST.find(item.getProduto(), c.incidenciaIcms,
                        CalculosImpFiscaisPedidos.categoriaST(c, item.getProduto()), comp.getCnae(), comp.getContribuinteEstado(),
                        opcoesFaturamento.getUsarCategoriaST(), indicadorConsumidorFinal));
            }
            // calcular runs only after every rate, incidence and ST rule is on c; setValores then
            // copies its results.
            c.calcular();
            setValores(l, c);
        }
        // The same list is returned, with each item's book record updated.
        return itens;
    }

    /**
     * The same for a single item.
     */
    public ItemNotaFiscalPropria calcularImpostosFiscaisItNotaPropria(ItemNotaFiscalPropria item, UnidadeFederativa ufEmpresa,
            UnidadeFatCliente unidadeFatCliente, SituacaoDocumento situacaoDocumento, Empresa empresa, Short indicadorConsumidorFinal,
            OpcoesFaturamento opcoesFaturamento, Date dataPartilhaIcms, EmpresaContabilidade empresaContabil, OpcoesImpostosEmp opcoesImpostosEmp,
            NaturezaOperacao naturezaOperacao) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService, ExceptionCalculoICMS,
            ExceptionCategoriaSTNotFound {
        // The single item goes through the list version; the returned list is ignored because the
        // item itself is updated.
        calcularImpostosFiscaisItNotaPropria(Collections.singletonList(item), ufEmpresa, unidadeFatCliente, situacaoDocumento, empresa,
                indicadorConsumidorFinal, opcoesFaturamento, dataPartilhaIcms, empresaContabil, opcoesImpostosEmp, naturezaOperacao);
        return item;
    }

    /**
     * The rates already on the book item; the item's incidences, else its fiscal model's.
     */
    static void setAliquotasNota(CalculoImpostosItem c, ModeloFiscal modelo, ItemNotaLivroFiscal l, IncidenciaIcms incidenciaIcms,
            IncidenciaIpi incidenciaIpi, IncidenciaPisCofins incidenciaPisCofins) {
        c.modeloIcms = modelo.getModeloFiscalIcms();
        c.incidenciaIcms = incidenciaIcms != null ? incidenciaIcms : c.modeloIcms.getIncidenciaIcms();
        c.incidenciaIpi = incidenciaIpi != null ? incidenciaIpi : modelo.getModeloFiscalIpi().getIncidenciaIpi();
        c.incidenciaPisCofins = incidenciaPisCofins != null ? incidenciaPisCofins : modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins();
        // Each rate is read from the book record through valor. setValores does not write the
        // ICMS, IPI, PIS and COFINS rates back, so they stay as stored.
        c.aliquotaIcms = valor(l.getAliquotaIcms());
        c.percReducaoBCIcms = valor(l.getPercReducaoBCIcms());
        c.aliquotaIpi = valor(l.getAliquotaIpi());
        c.aliquotaPis = valor(l.getAliquotaPis());
        c.aliquotaCofins = valor(l.getAliquotaCofins());
        c.aliquotaIcmsST = valor(l.getAliquotaIcmsST());
        c.indiceAlteracaoIcmsST = valor(l.getIndiceAlteracaoIcmsST());
    }

    /**
     * Copies c's results into the book record. Of the rates, only the ICMS ST rate and MVA are
     * written, since those may have come from the ST rule rather than from the record.
     */
    static void setValores(ItemNotaLivroFiscal l, CalculoImpostosItem c) {
        l.setAliquotaIcmsST(c.aliquotaIcmsST);
        l.setIndiceAlteracaoIcmsST(c.indiceAlteracaoIcmsST);
        l.setVrBcCalculoIcms(c.vrBcCalculoIcms);
        l.setVrIcms(c.vrIcms);
        l.setVrIcmsTributado(c.vrIcmsTributado);
        l.setVrIcmsIsento(c.vrIcmsIsento);
        l.setVrIcmsOutros(c.vrIcmsOutros);
        l.setVrBcCalculoIcmsSt(c.vrBcCalculoIcmsSt);
        l.setVrIcmsSt(c.vrIcmsSt);
        l.setVrIpiTributado(c.vrIpiTributado);
        l.setVrIpiIsento(c.vrIpiIsento);
        l.setVrIpiOutros(c.vrIpiOutros);
        l.setVrIpiIndustria(c.vrIpiIndustria);
        // the IPI calculated is all the industry's; the commerce's is 0, as the revenue sums read it
        l.setVrIpiComercio(0.0);
        l.setVrBCPis(c.vrBCPis);
        l.setVrPis(c.vrPis);
        l.setVrBCCofins(c.vrBCCofins);
        l.setVrCofins(c.vrCofins);
        l.setValorTotal(c.valorTotal);
    }

    /**
     * Spreads the note's discount, other expenses, freight and insurance over the items: a value
     * (tipo 1) in proportion to each item's product value, the last item taking the rounding
     * rest; a percentage (tipo 0) on each item's product value. Each item keeps the amount it
     * had of its own and adds its share. The last percentage is the tax discount on the product
     * value.
     */
    public void ratearValoresAcessorios(List<ItemNotaFiscalPropria> itens, Double valorDesconto, Double percDesconto, short tipoDesconto,
            Double valorDespAcessoria, Double percDespAcessoria, short tipoDespAcessoria, Double valorFrete, Double percFrete, short tipoFrete,
            Double valorSeguro, Double percSeguro, short tipoSeguro, Double percDescontoTrib) {
        // The sum of the items' product values is the weight for every proportional share.
        double totalProduto = 0.0;
        for (ItemNotaFiscalPropria i : itens) {
            totalProduto += valor(i.getVrProduto());
        }
        // Each array holds one share per item in list order, so index k matches itens.get(k)
        // below.
        double[] desconto = rateio(itens, totalProduto, valor(valorDesconto), valor(percDesconto), tipoDesconto);
        double[] despAcessoria = rateio(itens, totalProduto, valor(valorDespAcessoria), valor(percDespAcessoria), tipoDespAcessoria);
        double[] frete = rateio(itens, totalProduto, valor(valorFrete), valor(percFrete), tipoFrete);
        double[] seguro = rateio(itens, totalProduto, valor(valorSeguro), valor(percSeguro), tipoSeguro);
        for (int k = 0; k < itens.size(); k++) {
            ItemNotaFiscalPropria i = itens.get(k);
            double vrProduto = valor(i.getVrProduto());
            // The item's own discount is the value informed on the item, else its current discount
            // less the share it got last time. Running the rateio again therefore replaces the
            // share instead of adding it twice: a discount of 15 with a prior share of 10 leaves 5
            // of its own, and a new share of 12 makes 17.
            double proprio = i.getValorDescontoItemInf() != null ? i.getValorDescontoItemInf() : valor(i.getValorDesconto()) - valor(i.getValorDescontoRateado());
            i.setValorDescontoRateado(desconto[k]);
            // Percentages are taken against the item's product value: a share of 12 on 400 is 3.
            i.setPercDescontoRateado(perc(desconto[k], vrProduto));
            i.setValorDesconto(arredondar(proprio + desconto[k]));
            i.setPercDesconto(perc(i.getValorDesconto(), vrProduto));

            // The same own-plus-share rule as for the discount.
            proprio = i.getValorDespAcessItemInf() != null ? i.getValorDespAcessItemInf() : valor(i.getValorDespAcessoria()) - valor(i.getValorDespAcessRateado());
            i.setValorDespAcessRateado(despAcessoria[k]);
            i.setPercDespAcessRateado(perc(despAcessoria[k], vrProduto));
            i.setValorDespAcessoria(arredondar(proprio + despAcessoria[k]));
            i.setPercDespAcessoria(perc(i.getValorDespAcessoria(), vrProduto));

            proprio = i.getValorFreteItemInf() != null ? i.getValorFreteItemInf() : valor(i.getValorFrete()) - valor(i.getValorFreteRateado());
            i.setValorFreteRateado(frete[k]);
            i.setPercFreteRateado(perc(frete[k], vrProduto));
            i.setValorFrete(arredondar(proprio + frete[k]));
            i.setPercFrete(perc(i.getValorFrete(), vrProduto));

            proprio = i.getValorSeguroItemInf() != null ? i.getValorSeguroItemInf() : valor(i.getVrSeguro()) - valor(i.getValorSeguroRateado());
            i.setValorSeguroRateado(seguro[k]);
            i.setPercSeguroRateado(perc(seguro[k], vrProduto));
            i.setVrSeguro(arredondar(proprio + seguro[k]));
            i.setPercSeguro(perc(i.getVrSeguro(), vrProduto));

            // The tax discount percentage is the same for every item: 2 on a product value of 500
            // gives 10.
            i.setPercDescontoTrib(valor(percDescontoTrib));
            i.setValorDescontoTrib(arredondar(vrProduto * valor(percDescontoTrib) / 100));
        }
    }

    /**
     * Any tipo other than 1 is treated as a percentage, and an empty list gives an empty array.
     */
    private static double[] rateio(List<ItemNotaFiscalPropria> itens, double totalProduto, double valor, double perc, short tipo) {
        double[] partes = new double[itens.size()];
        double distribuido = 0.0;
        for (int k = 0; k < itens.size(); k++) {
            double vrProduto = valor(itens.get(k).getVrProduto());
            if (tipo == 1) {
                // The last item takes whatever is left after the rounded shares, so the shares add
                // up to valor: 100 over products 300, 200 and 500 gives 30, 20 and 100 - 50 = 50.
                // With a product total of 0 the earlier items get 0 and the last gets all of
                // valor, and a single item gets all of it.
                partes[k] = k == itens.size() - 1 ? arredondar(valor - distribuido)
                        : (totalProduto > 0 ? arredondar(valor * vrProduto / totalProduto) : 0.0);
                distribuido += partes[k];
            } else {
                // Each item's share is its own percentage, with no rest carried over: 10 on a
                // product value of 250 gives 25.
                partes[k] = arredondar(vrProduto * perc / 100);
            }
        }
        return partes;
    }

    private static double perc(double parte, double total) {
        // A zero or negative total gives 0 instead of being divided by.
        return total > 0 ? parte / total * 100 : 0.0;
    }

    /**
     * The note's totals from its calculated items: valorTotal, valorProduto, valorDesconto,
     * valorFrete, valorSeguro, valorDespAcessoria, valorIcms, valorIcmsTributado (the ICMS base),
     * valorICMSST, valorIpi and valorICMSDispensado (the exonerated ICMS).
     */
    public HashMap getValorTotal(List<ItemNotaFiscalPropria> itens) {
        // The sums accumulate unrounded, and each one is rounded once when it is put in the map.
        double total = 0.0, produto = 0.0, desconto = 0.0, frete = 0.0, seguro = 0.0, despAcessoria = 0.0;
        double icms = 0.0, icmsTributado = 0.0, icmsST = 0.0, ipi = 0.0, icmsDispensado = 0.0;
        for (ItemNotaFiscalPropria i : itens) {
            ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal();
            produto += valor(i.getVrProduto());
            desconto += valor(i.getValorDesconto());
            frete += valor(i.getValorFrete());
            seguro += valor(i.getVrSeguro());
            despAcessoria += valor(i.getValorDespAcessoria());
            // An item without a book record still counts toward product, discount, freight,
            // insurance and expenses, but adds nothing to the total or the taxes.
            if (l != null) {
                total += valor(l.getValorTotal());
                icms += valor(l.getVrIcms());
                icmsTributado += valor(l.getVrIcmsTributado());
                icmsST += valor(l.getVrIcmsSt());
                // This adds industry and commerce IPI together; setValores writes the commerce
                // part as 0.
                ipi += valor(l.getVrIpiIndustria()) + valor(l.getVrIpiComercio());
                // vrIcmsDesonerado is read as stored on the book record; setValores in this class
                // does not write it.
                icmsDispensado += valor(l.getVrIcmsDesonerado());
            }
        }
        HashMap h = new HashMap();
        h.put("valorTotal", arredondar(total));
        h.put("valorProduto", arredondar(produto));
        h.put("valorDesconto", arredondar(desconto));
        h.put("valorFrete", arredondar(frete));
        h.put("valorSeguro", arredondar(seguro));
        h.put("valorDespAcessoria", arredondar(despAcessoria));
        h.put("valorIcms", arredondar(icms));
        h.put("valorIcmsTributado", arredondar(icmsTributado));
        h.put("valorICMSST", arredondar(icmsST));
        h.put("valorIpi", arredondar(ipi));
        h.put("valorICMSDispensado", arredondar(icmsDispensado));
        return h;
    }

    /**
     * Puts the totals of the given items (see getValorTotal) in the note's values.
     */
    public void setValoresNota(NotaFiscalPropria nota, List<ItemNotaFiscalPropria> itens) {
        // The map's values are read back by key, so the keys here must match those put by
        // getValorTotal; a key that is not there yields null.
        HashMap h = getValorTotal(itens);
        ValoresNfPropria v = nota.getValoresNfPropria();
        if (v == null) {
            v = new ValoresNfPropria();
            // A new values record is linked both ways to the note.
            v.setNotaFiscalPropria(nota);
            nota.setValoresNfPropria(v);
        }
        v.setValorTotal((Double) h.get("valorTotal"));
        v.setValorProduto((Double) h.get("valorProduto"));
        v.setValorDesconto((Double) h.get("valorDesconto"));
        v.setValorFrete((Double) h.get("valorFrete"));
        v.setValorSeguro((Double) h.get("valorSeguro"));
        v.setValorDespAcess((Double) h.get("valorDespAcessoria"));
        v.setValorIcms((Double) h.get("valorIcms"));
        v.setValorIcmsTributado((Double) h.get("valorIcmsTributado"));
        v.setValorIcmsSt((Double) h.get("valorICMSST"));
        // The combined industry and commerce IPI goes into the industry field.
        v.setValorIpiIndustria((Double) h.get("valorIpi"));
        v.setValorIcmsDesonerado((Double) h.get("valorICMSDispensado"));
    }
}
