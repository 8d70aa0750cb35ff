package com.touchcomp.basementorservice.components.calculovalores;

import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

/**
 * The tax rates of a product under the settings of a fiscal model.
 */
public class BaseCalculoValores {

    /**
     * IPI: none when the model's rate type is 0, else the product's rate (0.0 when it has none).
     */
    public static Double getAliquotaIpi(Produto produto, ModeloFiscalIpi modeloFiscalIpi) {
        if (modeloFiscalIpi != null && ToolMethods.isEquals(modeloFiscalIpi.getTipoAliquotaIpi(), (short) 0)) {
            return 0.0;
        }
        return valor(produto.getAliquotaIpi());
    }

    /**
     * ICMS: type 0 none, type 2 the rate informed on the model, type 1 the product's rate for the
     * destination state when it has one, else the product's own rate.
     */
    public static Double getAliquotaIcms(ModeloFiscalIcms modeloFiscalIcms, Produto produto, UnidadeFederativa ufDestino) {
        if (ToolMethods.isEquals(modeloFiscalIcms.getTipoAliquotaIcms(), (short) 2)) {
            return valor(modeloFiscalIcms.getAliquotaIcms());
        }
        if (!ToolMethods.isEquals(modeloFiscalIcms.getTipoAliquotaIcms(), (short) 1)) {
            return 0.0;
        }
        if (produto.getAliquotasUF() != null) {
            for (ProdutoAliquotaUF a : produto.getAliquotasUF()) {
                if (a.getUf() != null && a.getUf().equals(ufDestino)) {
                    return valor(a.getAliquotaIcms());
                }
            }
        }
        return valor(produto.getAliquotaIcms());
    }

    /**
     * PIS/COFINS, normal and ST: 0 when the model does not calculate the tax, else the model's
     * rate when its rate type is "informed", else the product's.
     */
    public static Double getAliquotaPis(ModeloFiscalPisCofins m, Produto produto) {
        return aliquota(m.getCalcularPisNormal(), m.getTipoAliquotaPisCofins(), m.getAliquotaPis(), produto.getAliquotaPis());
    }

    public static Double getAliquotaCofins(ModeloFiscalPisCofins m, Produto produto) {
        return aliquota(m.getCalcularCofinsNormal(), m.getTipoAliquotaPisCofins(), m.getAliquotaCofins(), produto.getAliquotaCofins());
    }

    public static Double getAliquotaPisSt(ModeloFiscalPisCofins m, Produto produto) {
        return aliquota(m.getCalcularPisSt(), m.getTipoAliquotaPisCofinsSt(), m.getAliquotaPisSt(), produto.getAliquotaPisSt());
    }

    public static Double getAliquotaCofinsSt(ModeloFiscalPisCofins m, Produto produto) {
        return aliquota(m.getCalcularCofinsSt(), m.getTipoAliquotaPisCofinsSt(), m.getAliquotaCofinsSt(), produto.getAliquotaCofinsSt());
    }

    private static Double aliquota(Short calcular, Short tipoAliquota, Double aliquotaModelo, Double aliquotaProduto) {
        if (!ToolMethods.isAffirmative(calcular)) {
            return 0.0;
        }
        return ToolMethods.isEquals(tipoAliquota, EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())
                ? valor(aliquotaModelo) : valor(aliquotaProduto);
    }

    private static Double valor(Double d) {
        return d != null ? d : 0.0;
    }
}
