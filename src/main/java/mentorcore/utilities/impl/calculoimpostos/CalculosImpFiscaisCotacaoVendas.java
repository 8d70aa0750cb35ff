/*
 * Fills the fiscal record of each sales quotation item. The item's product value and accessory
 * amounts seed a CalculoImpostosItem, and CalculosImpFiscaisPedidos.calcularItemVenda works on it
 * with the item's fiscal model, product and destination state. The results are then copied onto
 * the ItemCotacaoVendasFiscal and into the item's total with taxes. Items are changed in place,
 * and nothing is returned.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

public class CalculosImpFiscaisCotacaoVendas {

    /**
     * Calculates the taxes of each quotation item from its fiscal model and product and writes
     * them into its ItemCotacaoVendasFiscal (created when missing); the item's total with taxes
     * follows.
     */
    public static void calcularImpostosFiscaisItemCotacaoVendas(List<ItemCotacaoVendas> itens, UnidadeFederativa ufDestino, Empresa empresa,
            Short tipoCalculoST, String cnae, Short contribuinteEstado, Short usarCategoriaST, Short tipoConsumidor,
            EmpresaContabilidade empresaContabil, UnidadeFatCliente unidadeFatCliente, VersaoNFe versaoNFe, OpcoesFaturamento opcoesFaturamento)
            throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
        for (ItemCotacaoVendas item : itens) {
            // The loop stops at the first item without a fiscal model, so items before it keep
            // their new values and items after it keep their old ones.
            if (item.getModeloFiscal() == null) {
                throw new ExceptionService("Item da Cotação " + item.getProduto() + " sem modelo fiscal.");
            }
            if (item.getItemCotacaoVendasFiscal() == null) {
                item.setItemCotacaoVendasFiscal(new ItemCotacaoVendasFiscal());
                // The new fiscal record is linked back to its item so both sides reference each
                // other.
                item.getItemCotacaoVendasFiscal().setItemCotacaoVendas(item);
            }
            // The product value is not rounded here: quantity 3 at unit value 12.5 gives 37.5.
            double valorProduto = CalculoImpostosItem.valor(item.getQuantidadeTotal()) * CalculoImpostosItem.valor(item.getValorUnitario());
            CalculoImpostosItem c = new CalculoImpostosItem(valorProduto,
                    item.getValorDesconto(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria());
            // The values copied below are those this call leaves in c.
            CalculosImpFiscaisPedidos.calcularItemVenda(c, item.getModeloFiscal(), item.getProduto(), ufDestino, cnae, contribuinteEstado,
                    usarCategoriaST, tipoConsumidor);
            setValores(item.getItemCotacaoVendasFiscal(), c);
            // The total comes from c as calculated, not from a sum of the fields copied into the
            // fiscal record.
            item.setValorTotalComImpostos(c.valorTotal);
        }
    }

    private static void setValores(ItemCotacaoVendasFiscal f, CalculoImpostosItem c) {
        f.setIncidenciaIcms(c.incidenciaIcms);
        f.setIncidenciaIpi(c.incidenciaIpi);
        f.setIncidenciaPisCofins(c.incidenciaPisCofins);
        // The modalities are read from c.modeloIcms, which must be non-null after
        // calcularItemVenda, or this line throws a NullPointerException.
        f.setModalidadeIcms(c.modeloIcms.getModalidadeIcms());
        f.setModalidadeIcmsSt(c.modeloIcms.getModalidadeIcmsSt());
        f.setAliquotaIcms(c.aliquotaIcms);
        f.setPercReducaoBCIcms(c.percReducaoBCIcms);
        f.setVrBcCalculoIcms(c.vrBcCalculoIcms);
        f.setVrIcms(c.vrIcms);
        f.setVrIcmsTributado(c.vrIcmsTributado);
        f.setVrIcmsIsento(c.vrIcmsIsento);
        f.setVrIcmsOutros(c.vrIcmsOutros);
        // The quotation keeps no ICMS without appropriation and no PIS or COFINS ST; these are
        // written as 0 instead of being taken from c.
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
        f.setVrCofinsSt(0.0);
    }
}
