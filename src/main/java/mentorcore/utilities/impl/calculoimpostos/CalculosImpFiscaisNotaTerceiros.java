/*
 * Calculates the taxes of a supplier's note, item by item, in list order. The public entry first
 * splits the note's totals over the items and stores each item's share on the item. It then hands
 * that item to calcularItem, which reads those shares back through a CalculoImpostosItem, loads
 * rates through CalculosImpFiscaisNotaPropria and stores the outcome on the item's
 * ItemNotaLivroFiscal. Items are changed in place and nothing is returned.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;

import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.valor;

public class CalculosImpFiscaisNotaTerceiros {

    /**
     * Spreads the note's freight (informed plus CTRC), insurance, discount and other expenses over
     * the items in proportion to their product value, each unless its "naoRatear" flag is set (the
     * items then keep their own amounts), and calculates each item's taxes from the rates already
     * on its ItemNotaLivroFiscal. Without an ST rate the informed ST base and value stay.
     */
    public static void calcularImpostosFiscaisItNotaTerceiros(Date dataEntrada, List<ItemNotaTerceiros> itens, UnidadeFatFornecedor unidadeFatFornecedor,
            UnidadeFederativa ufPrestacao, UnidadeFederativa ufEmpresa, Double valorFreteInf, Double valorFreteCtrc, Double valorSeguroInf,
            Double valorDescontoInf, Double valorDespAcessoriaInf, Double valorAgregadoInf, Double valorIcmsInf, Double valorIpiInf,
            Double valorTotalInf, boolean naoRatearVlrAcess, boolean naoRatearVlrFrete, boolean naoRatearVlrSeguro,
            boolean naoRatearVlrDesconto, boolean naoRatearVlrAgregado, EmpresaContabilidade empresaContabil,
            OpcoesCompraSuprimentos opcoesCompras, OpcoesImpostosEmp opcoesImpostosEmp)
            throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Sum of the items' vrProduto; it is the denominator of every share below.
        double totalProduto = 0.0;
        for (ItemNotaTerceiros i : itens) {
            totalProduto += valor(i.getVrProduto());
        }
        double freteRateado = 0.0, seguroRateado = 0.0, descontoRateado = 0.0, despRateada = 0.0;
        // Shares are rounded per item, and the last item takes the total minus what earlier items
        // received, so rounding losses land there and the shares add up exactly. For example,
        // freight 10 over products 50 and 150 gives the first item 10 × 0.25 = 2.5 and the last 10
        // − 2.5 = 7.5.
        for (int k = 0; k < itens.size(); k++) {
            ItemNotaTerceiros item = itens.get(k);
            boolean ultimo = k == itens.size() - 1;
            // With a zero product total every factor is 0, so earlier items get 0 and the last
            // item absorbs the whole amount.
            double fator = totalProduto > 0 ? valor(item.getVrProduto()) / totalProduto : 0.0;
            if (!naoRatearVlrFrete) {
                // Informed freight and CTRC freight are summed and split as one amount.
                double total = valor(valorFreteInf) + valor(valorFreteCtrc);
                item.setValorFrete(ultimo ? arredondar(total - freteRateado) : arredondar(total * fator));
                // Running sums read the stored, rounded share back, so the remainder for the last
                // item matches what was actually assigned.
                freteRateado += item.getValorFrete();
            }
            if (!naoRatearVlrSeguro) {
                item.setVrSeguro(ultimo ? arredondar(valor(valorSeguroInf) - seguroRateado) : arredondar(valor(valorSeguroInf) * fator));
                seguroRateado += item.getVrSeguro();
            }
            if (!naoRatearVlrDesconto) {
                item.setValorDesconto(ultimo ? arredondar(valor(valorDescontoInf) - descontoRateado) : arredondar(valor(valorDescontoInf) * fator));
                descontoRateado += item.getValorDesconto();
            }
            if (!naoRatearVlrAcess) {
                item.setValorDespAcessoria(ultimo ? arredondar(valor(valorDespAcessoriaInf) - despRateada)
                        : arredondar(valor(valorDespAcessoriaInf) * fator));
                despRateada += item.getValorDespAcessoria();
            }
            // Taxes run right after this item's shares are set, since the calculator reads them
            // from the item. An exception here leaves earlier items already updated.
            calcularItem(item);
        }
    }

    /**
     * Throws before the item's fiscal part is touched, but after its shares were assigned.
     */
    private static void calcularItem(ItemNotaTerceiros item) throws ExceptionService {
        if (item.getModeloFiscal() == null) {
            throw new ExceptionService("Item da Nota " + item.getProduto() + " sem modelo fiscal.");
        }
        // Creates the fiscal part on first use and links it back to the item.
        if (item.getItemNotaLivroFiscal() == null) {
            item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            item.getItemNotaLivroFiscal().setItemNotaTerceiros(item);
        }
        ItemNotaLivroFiscal l = item.getItemNotaLivroFiscal();
        // Without vrProduto the base falls back to quantity times unit price.
        double valorProduto = item.getVrProduto() != null ? item.getVrProduto() : valor(item.getQuantidadeTotal()) * valor(item.getValorUnitario());
        CalculoImpostosItem c = new CalculoImpostosItem(valorProduto,
                item.getValorDesconto(), item.getValorFrete(), item.getVrSeguro(), item.getValorDespAcessoria());
        // Rates and incidences must be on c before calcular runs.
        CalculosImpFiscaisNotaPropria.setAliquotasNota(c, item.getModeloFiscal(), l, item.getIncidenciaIcms(), item.getIncidenciaIpi(),
                item.getIncidenciaPisCofins());
        c.calcular();
        // A zero ST rate means ST was not derived from rates, so the figures already on l replace
        // the calculated ones.
        if (c.aliquotaIcmsST == 0.0) {
            // ST as informed by the supplier's document.
            c.valorTotal = arredondar(c.valorTotal - c.vrIcmsSt + valor(l.getVrIcmsSt()));
            c.vrBcCalculoIcmsSt = valor(l.getVrBcCalculoIcmsSt());
            c.vrIcmsSt = valor(l.getVrIcmsSt());
        }
        CalculosImpFiscaisNotaPropria.setValores(l, c);
    }
}
