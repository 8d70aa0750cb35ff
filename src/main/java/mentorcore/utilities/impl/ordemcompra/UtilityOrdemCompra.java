package mentorcore.utilities.impl.ordemcompra;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisOrdemCompra;

public class UtilityOrdemCompra {

    /**
     * The product value of each item (quantity times unit value, two places); the other values
     * left empty become zero, so the order totals can be summed.
     */
    public void calculoValoresOrdemCompra(List<ItemOrdemCompra> itens) {
        for (ItemOrdemCompra i : itens) {
            double qtde = i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0;
            double unitario = i.getValorUnitario() != null ? i.getValorUnitario() : 0.0;
            i.setVrProduto(BigDecimal.valueOf(qtde * unitario).setScale(2, RoundingMode.HALF_UP).doubleValue());
            i.setVrServico(zeroIfNull(i.getVrServico()));
            i.setValorFrete(zeroIfNull(i.getValorFrete()));
            i.setValorAgregado(zeroIfNull(i.getValorAgregado()));
            i.setVrSeguro(zeroIfNull(i.getVrSeguro()));
            i.setValorDesconto(zeroIfNull(i.getValorDesconto()));
            i.setValorDespAcessoria(zeroIfNull(i.getValorDespAcessoria()));
        }
    }

    /**
     * Taxes of the items from the rates already set on them (see CalculosImpFiscaisOrdemCompra);
     * the rates depend on the supplier unit and the company's state, which the caller has applied.
     */
    public List<ItemOrdemCompra> calcularImpostosFiscaisItOrdemCompra(List<ItemOrdemCompra> itens, UnidadeFatFornecedor unidadeFatFornecedor,
            UnidadeFederativa ufEmpresa, EmpresaContabilidade empresaContabil)
            throws ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
        return CalculosImpFiscaisOrdemCompra.calcularImpostosFiscaisItOrdemCompra(itens);
    }

    private static Double zeroIfNull(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
