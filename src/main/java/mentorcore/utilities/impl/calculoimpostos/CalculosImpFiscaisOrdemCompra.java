/*
 * Calculates purchase-order item taxes in list order, changing the items in place and returning
 * the same list. For each item, a CalculoImpostosItem is built from the item's amounts. It gets
 * incidences from the item's fiscal model and rates from the fiscal part, then calcular produces
 * the ICMS, IPI and PIS/COFINS figures that are copied onto that fiscal part. PIS/COFINS ST, the
 * withholdings, ISS and the final total are computed here directly from the fiscal part's rates.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;

import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.valor;

public class CalculosImpFiscaisOrdemCompra {

    /**
     * Calculates the taxes of each purchase order item from the rates already on its fiscal part
     * (getItemOrdemCompraLF, the item itself when it has none) and writes the values there: ICMS,
     * ICMS ST, IPI, PIS/COFINS (also ST), the withholdings (IRRF, INSS, SEST/SENAT, Funrural,
     * Lei 10833, others, social contribution, each on the product and service value less its
     * reduction) and ISS on the service value.
     */
    public static List<ItemOrdemCompra> calcularImpostosFiscaisItOrdemCompra(List<ItemOrdemCompra> itens)
            throws ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
        // An item without a fiscal model stops the whole run with ExceptionCalculoICMS, and items
        // before it stay updated.
        for (ItemOrdemCompra item : itens) {
            if (item.getModeloFiscal() == null) {
                throw new ExceptionCalculoICMS("Item da Ordem de Compra " + item.getProduto() + " sem modelo fiscal.");
            }
            // Rates are read from lf and results written to lf, so an item with no LF record holds
            // its own rates and values.
            ItemOrdemCompra lf = item.getItemOrdemCompraLF() != null ? item.getItemOrdemCompraLF() : item;
            CalculoImpostosItem c = new CalculoImpostosItem(valor(item.getVrProduto()), item.getValorDesconto(), item.getValorFrete(),
                    item.getVrSeguro(), item.getValorDespAcessoria());
            c.modeloIcms = item.getModeloFiscal().getModeloFiscalIcms();
            // Each incidence stays null when its sub-model is missing, and the calculator receives
            // that null.
            c.incidenciaIcms = c.modeloIcms != null ? c.modeloIcms.getIncidenciaIcms() : null;
            c.incidenciaIpi = item.getModeloFiscal().getModeloFiscalIpi() != null ? item.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi() : null;
            c.incidenciaPisCofins = item.getModeloFiscal().getModeloFiscalPisCofins() != null
                    ? item.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins() : null;
            // Rates come from lf, not from the fiscal model, so they must be set on lf before this
            // runs.
            c.aliquotaIcms = valor(lf.getAliquotaIcms());
            c.percReducaoBCIcms = valor(lf.getPercReducaoBCIcms());
            c.aliquotaIpi = valor(lf.getAliquotaIpi());
            c.aliquotaPis = valor(lf.getAliquotaPis());
            c.aliquotaCofins = valor(lf.getAliquotaCofins());
            c.aliquotaIcmsST = valor(lf.getAliquotaIcmsST());
            c.indiceAlteracaoIcmsST = valor(lf.getIndiceAlteracaoIcmsST());
            c.calcular();
            lf.setVrIcmsTributado(c.vrIcmsTributado);
            lf.setVrIcms(c.vrIcms);
            // ICMS without credit here, and IPI under observation further down, are always stored
            // as zero.
            lf.setVrIcmsSemAprov(0.0);
            lf.setVrIcmsIsento(c.vrIcmsIsento);
            lf.setVrIcmsOutros(c.vrIcmsOutros);
            lf.setVrBcCalculoIcmsSt(c.vrBcCalculoIcmsSt);
            lf.setVrIcmsSt(c.vrIcmsSt);
            lf.setVrIpiTributado(c.vrIpiTributado);
            lf.setVrIpiObservacao(0.0);
            lf.setVrIpiIsento(c.vrIpiIsento);
            lf.setVrIpiOutros(c.vrIpiOutros);
            lf.setVrIpiIndustria(c.vrIpiIndustria);
            lf.setVrPis(c.vrPis);
            lf.setVrCofins(c.vrCofins);
            // PIS and COFINS ST reuse the calculator's normal PIS/COFINS bases with the ST rates.
            // For example, a base of 1000 at 0.65 gives 6.5.
            lf.setVrPisSt(arredondar(c.vrBCPis * valor(lf.getAliquotaPisSt()) / 100));
            lf.setVrCofinsSt(arredondar(c.vrBCCofins * valor(lf.getAliquotaCofinsSt()) / 100));
            // The withholding base is the product plus service value, leaving out freight,
            // insurance, discount and expenses.
            double base = valor(item.getVrProduto()) + valor(item.getVrServico());
            lf.setVrIrrf(retencao(base, lf.getAliquotaIrrf(), lf.getPercRedIrrf()));
            lf.setVrInss(retencao(base, lf.getAliquotaInss(), lf.getPercRedBcInss()));
            lf.setValorSestSenat(retencao(base, lf.getAliquotaSestSenat(), lf.getPercRedSestSenat()));
            lf.setVrFunrural(retencao(base, lf.getAliquotaFunrural(), lf.getPercRedFunrural()));
            lf.setVrLei10833(retencao(base, lf.getAliquotaLei10833(), lf.getPercRedLei10833()));
            lf.setVrOutros(retencao(base, lf.getAliquotaOutros(), lf.getPercRedOutros()));
            lf.setVrContSoc(retencao(base, lf.getAliquotaContSoc(), lf.getPercRedContSoc()));
            // ISS falls on the service value only.
            lf.setVrIss(arredondar(valor(item.getVrServico()) * valor(lf.getAliquotaIss()) / 100));
            // The stored total adds the service value to the calculator's total.
            lf.setValorTotal(arredondar(c.valorTotal + valor(item.getVrServico())));
        }
        return itens;
    }

    /**
     * The base is reduced by the percentage, taxed by the rate and rounded once. For example, base
     * 1000 with a 20 reduction and a 1.5 rate gives 1000 × 0.8 × 0.015 = 12.
     */
    private static double retencao(double base, Double aliquota, Double percReducao) {
        return arredondar(base * (1 - valor(percReducao) / 100) * valor(aliquota) / 100);
    }
}
