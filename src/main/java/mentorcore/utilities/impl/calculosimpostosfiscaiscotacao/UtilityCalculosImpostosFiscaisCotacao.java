/*
 * Runs the tax calculation for each supplier offer of a quotation item by delegating to
 * CalculosImpFiscaisCotacaoCompra.calcular, one offer at a time in list order. The list overload
 * pairs each offer with its own billing unit and calls the single overload. The single overload
 * forwards only the offer, unit, company state, gradeCor and quantity, so its other parameters do
 * not affect the result.
 */
package mentorcore.utilities.impl.calculosimpostosfiscaiscotacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoCompra;

/**
 * Taxes of the suppliers' offers of a purchase quotation item (see CalculosImpFiscaisCotacaoCompra).
 */
public class UtilityCalculosImpostosFiscaisCotacao {

    public void calcularImpostosFiscaisFornecedorItemCotacaoCompra(List<FornecedorItemCotacaoCompra> fornecedores, UnidadeFederativa ufEmpresa,
            GradeCor gradeCor, Double quantidade, Double fatorConversao, EmpresaContabilidade empresaContabil, Empresa empresa,
            OpcoesCompraSuprimentos opcoes) throws ExceptionService, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
        // An exception from one offer stops the loop, and earlier offers stay calculated.
        for (FornecedorItemCotacaoCompra f : fornecedores) {
            calcularImpostosFiscaisFornecedorItemCotacaoCompra(f, f.getUnidadeFaturamentoFornecedor(), ufEmpresa, gradeCor, quantidade,
                    fatorConversao, empresaContabil, empresa, opcoes);
        }
    }

    public void calcularImpostosFiscaisFornecedorItemCotacaoCompra(FornecedorItemCotacaoCompra fornecedor, UnidadeFatFornecedor unidade,
            UnidadeFederativa ufEmpresa, GradeCor gradeCor, Double quantidade, Double fatorConversao, EmpresaContabilidade empresaContabil,
            Empresa empresa, OpcoesCompraSuprimentos opcoes) throws ExceptionService, ExceptionCalculoPisCofins, ExceptionCalculoIPI,
            ExceptionCalculoICMS {
        // fatorConversao, empresaContabil, empresa and opcoes are not passed on.
        CalculosImpFiscaisCotacaoCompra.calcular(fornecedor, unidade, ufEmpresa, gradeCor, quantidade);
    }
}
