/*
 * Calculates the taxes of sales-order items. The public entry builds a CalculoImpostosItem per
 * item from quantity, unit price and the item's charges, then passes it to calcularItemVenda. That
 * method loads rates from the fiscal model and product, looks up an ICMS ST rule through
 * PesquisaModeloFiscalICMSST when the incidence has ST, and runs calcular. The results are copied
 * field by field onto the item's ItemPedidoFiscal, and the calculator's total goes onto the item.
 * calcularItemVenda and categoriaST are package-visible.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

public class CalculosImpFiscaisPedidos {

    /**
     * Calculates the taxes of each order item from its fiscal model and product and writes them
     * into its ItemPedidoFiscal (created when missing); the item's total with taxes follows.
     */
    public static void calcularImpostosFiscaisItemPedido(List<ItemPedido> itens, UnidadeFederativa ufDestino, Empresa empresa,
            Short tipoCalculoST, String cnae, Short contribuinteEstado, Short usarCategoriaST, Short tipoConsumidor,
            EmpresaContabilidade empresaContabil, UnidadeFatCliente unidadeFatCliente, VersaoNFe versaoNFe, OpcoesFaturamento opcoesFaturamento)
            throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
        // Items are processed in order. One without a fiscal model stops the loop, and earlier
        // items stay updated.
        for (ItemPedido item : itens) {
            if (item.getModeloFiscal() == null) {
                throw new ExceptionService("Item do Pedido " + item.getProduto() + " sem modelo fiscal.");
            }
            // Creates the fiscal record on first use and links it back to the item.
            if (item.getItemPedidoFiscal() == null) {
                item.setItemPedidoFiscal(new ItemPedidoFiscal());
                item.getItemPedidoFiscal().setItemPedido(item);
            }
            // The product value here is always quantity × unit price, for example 3 × 12.5 = 37.5.
            double valorProduto = CalculoImpostosItem.valor(item.getQuantidadeTotal()) * CalculoImpostosItem.valor(item.getValorUnitario());
            CalculoImpostosItem c = new CalculoImpostosItem(valorProduto,
                    item.getValorDesconto(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria());
            // Of the entry's parameters, only ufDestino, cnae, contribuinteEstado, usarCategoriaST
            // and tipoConsumidor reach the calculation.
            calcularItemVenda(c, item.getModeloFiscal(), item.getProduto(), ufDestino, cnae, contribuinteEstado, usarCategoriaST, tipoConsumidor);
            // Values are copied before the total is set; both come from the same calculator.
            setValores(item.getItemPedidoFiscal(), c);
            item.setValorTotalComImpostos(c.valorTotal);
        }
    }

    /**
     * Rates from the fiscal model and product, the ST rule when the incidence has ST, then the
     * taxes; tipoConsumidor 1 is a final consumer.
     */
    static void calcularItemVenda(CalculoImpostosItem c, ModeloFiscal modelo, Produto produto, UnidadeFederativa ufDestino, String cnae,
            Short contribuinteEstado, Short usarCategoriaST, Short tipoConsumidor) throws ExceptionCategoriaSTNotFound {
        // Runs before the ST check, which reads c.incidenciaIcms, and before categoriaST, which
        // reads c.modeloIcms.
        c.setAliquotasModeloFiscal(modelo, produto, ufDestino);
        c.consumidorFinal = tipoConsumidor != null && tipoConsumidor == 1;
        // Without ST no rule is looked up. With ST, a missing rule makes find throw
        // ExceptionCategoriaSTNotFound and the item fails.
        if (CalculoImpostosItem.temST(c.incidenciaIcms)) {
            // tipoConsumidor is passed as find's consumidorFinal filter and compared with each
            // rule's value as is, not reduced to the boolean set above.
            c.setRegraST(PesquisaModeloFiscalICMSST.find(produto, c.incidenciaIcms, categoriaST(c, produto), cnae, contribuinteEstado,
                    usarCategoriaST, tipoConsumidor));
        }
        c.calcular();
    }

    /**
     * The ICMS sub-model's ST category takes precedence, and the product's category is the
     * fallback. A null result fails the category match in the lookup.
     */
    static CategoriaSt categoriaST(CalculoImpostosItem c, Produto produto) {
        return c.modeloIcms.getCategoriaST() != null ? c.modeloIcms.getCategoriaST() : produto.getCategoriaSutr();
    }

    /**
     * Copies rates, bases and values onto the fiscal record, and always sets ICMS without credit
     * and every PIS/COFINS ST field to zero. c.modeloIcms must be non-null because its modalities
     * are read.
     */
    private static void setValores(ItemPedidoFiscal f, CalculoImpostosItem c) {
        f.setIncidenciaIcms(c.incidenciaIcms);
        f.setIncidenciaIpi(c.incidenciaIpi);
        f.setIncidenciaPisCofins(c.incidenciaPisCofins);
        f.setModalidadeIcms(c.modeloIcms.getModalidadeIcms());
        f.setModalidadeIcmsSt(c.modeloIcms.getModalidadeIcmsSt());
        f.setAliquotaIcms(c.aliquotaIcms);
        f.setPercReducaoBCIcms(c.percReducaoBCIcms);
        f.setVrBcCalculoIcms(c.vrBcCalculoIcms);
        f.setVrIcms(c.vrIcms);
        f.setVrIcmsTributado(c.vrIcmsTributado);
        f.setVrIcmsIsento(c.vrIcmsIsento);
        f.setVrIcmsOutros(c.vrIcmsOutros);
        f.setVrIcmsSemAprov(0.0);
        f.setAliquotaIcmsST(c.aliquotaIcmsST);
        f.setIndiceAlteracaoIcmsST(c.indiceAlteracaoIcmsST);
        f.setVrBcCalculoIcmsSt(c.vrBcCalculoIcmsSt);
        f.setVrIcmsSt(c.vrIcmsSt);
        f.setAliquotaIpi(c.aliquotaIpi);
        f.setVrIpiTributado(c.vrIpiTributado);
        f.setVrIpiIsento(c.vrIpiIsento);
        f.setVrIpiOutros(c.vrIpiOutros);
        f.setVrIpiIndustria(c.vrIpiIndustria);
        f.setAliquotaPis(c.aliquotaPis);
        f.setVrBCPis(c.vrBCPis);
        f.setVrPis(c.vrPis);
        f.setVrPisSt(0.0);
        f.setAliquotaCofins(c.aliquotaCofins);
        f.setVrBCCofins(c.vrBCCofins);
        f.setVrCofins(c.vrCofins);
        f.setVrBCCofinsSt(0.0);
        f.setVrCofinsSt(0.0);
    }
}
