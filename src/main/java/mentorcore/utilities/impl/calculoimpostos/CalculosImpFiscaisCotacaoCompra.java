package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.valor;

public class CalculosImpFiscaisCotacaoCompra {

    /**
     * The fiscal data of one supplier's offer for a quotation item: the ICMS base reduction, the
     * IPI rate, the ICMS rate and the entry CFOP from the supplier's state into the company's,
     * then the offer's total with taxes (unit value times quantity, less its discount, plus IPI)
     * on its fiscal part, and its cost, the total paid. An offer without a fiscal model is valued
     * without taxes. ICMS ST is not part of the quotation.
     */
    public static void calcular(FornecedorItemCotacaoCompra f, UnidadeFatFornecedor unidade, UnidadeFederativa ufEmpresa,
            GradeCor gradeCor, Double quantidade) throws ExceptionService, ExceptionCalculoICMS {
        if (f.getFornecedorItemCotacaoCompraLivroFiscal() == null) {
            f.setFornecedorItemCotacaoCompraLivroFiscal(new FornecedorItemCotacaoCompraLivroFiscal());
        }
        FornecedorItemCotacaoCompraLivroFiscal lf = f.getFornecedorItemCotacaoCompraLivroFiscal();
        double valorProduto = arredondar(valor(f.getValorUnitario()) * valor(quantidade));
        ModeloFiscal modelo = f.getModeloFiscal();
        if (modelo == null || modelo.getModeloFiscalIcms() == null || gradeCor == null) {
            lf.setValorTotal(arredondar(valorProduto - valor(f.getValorDesconto())));
            f.setValorCusto(lf.getValorTotal());
            return;
        }
        if (unidade == null || unidade.getPessoa() == null || unidade.getPessoa().getEndereco() == null
                || unidade.getPessoa().getEndereco().getCidade() == null) {
            throw new ExceptionCalculoICMS("Informe o endereço do fornecedor para calcular o ICMS.");
        }
        Produto produto = gradeCor.getProdutoGrade().getProduto();
        CalculoImpostosItem c = new CalculoImpostosItem(valorProduto, f.getValorDesconto(), null, null, null);
        c.setAliquotasModeloFiscal(modelo, produto, ufEmpresa);
        c.aliquotaIcms = valor(new HelperModeloFiscal().getAliquotaICMS(unidade.getPessoa().getEndereco().getCidade().getUf(), ufEmpresa,
                produto, modelo));
        c.calcular();
        lf.setPercentualReducaoBaseCalculoIcms(ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)
                ? modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() : produto.getReducaoBaseCalcIcms());
        lf.setAliquotaIpi(c.aliquotaIpi);
        lf.setAliquotaIcms(c.aliquotaIcms);
        try {
            lf.setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufEmpresa, unidade.getPessoa().getEndereco().getCidade().getUf(), modelo));
        } catch (ExceptionCFOPNotFound ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        lf.setValorTotal(c.valorTotal);
        f.setValorCusto(lf.getValorTotal());
    }
}
