/*
 * Gathers static shortcuts that work out price values, quantity promotions and commission for an
 * order item by delegating to the price table calculation service taken from the application
 * context. The price and commission calls add the billing options, the logged-in company and the
 * current user from StaticObjects to the caller's arguments, so those must be loaded before use.
 * Both calls turn expression evaluation and price calculation errors into ExceptionService. The
 * promotion lookup runs only when an option of the given sales options allows it.
 */
package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.constants.enums.opcoesvendas.EnumConstOpVendasOp;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromocoesProdQtd;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas.HelperOpcoesVendas;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

/**
 * Holds no state; each call fetches the service anew from Context.
 */
public class UtilValoresProdutoTabPrecos {

    /**
     * Resolves prices for a product under the given payment condition, installments, currency,
     * emission date, freight type, customer billing unit, representative and operation nature,
     * with codAux passed through as the last argument.
     */
    public static ValoresPrecoItemPedido getValoresPreco(CondicoesPagamento condicaoPagamento, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante rep, Produto produto, NaturezaOperacao naturezaOperacao, String codAux) throws ExceptionService{     
        try {
            ServiceCalcTabelaPrecosImpl service = (ServiceCalcTabelaPrecosImpl) Context.get(ServiceCalcTabelaPrecosImpl.class);
            return service.calcularValores(    StaticObjects.getOpcoesFaturamento(), 
                                               unidade, 
                                               rep, 
                                               produto, 
                                               dataEmissao, 
                                               moeda, 
                                               condicaoPagamento, 
                                               parcelas, 
                                               tipoFrete, 
                                               StaticObjects.getLogedEmpresa(), 
                                               naturezaOperacao, 
                                               StaticObjects.getUsuario(), 
                                               codAux);
        } catch (ExceptionAvaliadorExpressoes | ExceptionCalcPrecosProduto e) {
            // Both checked calculation exceptions are rethrown as ExceptionService with their
            // formatted message as text and the original as cause, so callers handle a single
            // type.
            throw new ExceptionService(e.getFormattedMessage(), e);
        }        
    }

    /**
     * Unlike the other two helpers, this one uses the company the caller passes rather than the
     * logged one, and it translates no exception.
     */
    public static TabelaPrecoPromocoesProdQtd getPromocaoPorQuantidadeProduto(Produto produto, Empresa empresa, Date dataEmissao, Double quantidade, OpcoesVendas opcoesVendas){
        ServiceCalcTabelaPrecosImpl service = (ServiceCalcTabelaPrecosImpl) Context.get(ServiceCalcTabelaPrecosImpl.class);
        HelperOpcoesVendas helper = (HelperOpcoesVendas) Context.get(HelperOpcoesVendas.class);
        // The options are built by HelperOpcoesVendas; when the quantity promotion table option is
        // not affirmative the method returns null without querying, so callers must read null as
        // no promotion.
        if (!CompOpcoes.isAffirmative(helper.build(opcoesVendas).getItens(), EnumConstOpVendasOp.UTILIZAR_TABELA_PROMO_QUANTIDADE)){
            return null;
        }
        return service.getPromocaoPorQuantidadeProduto(produto, empresa, dataEmissao, quantidade);
    }

    /**
     * Finds the commission for an item, passing the informed unit value, minimum and maximum
     * values, informed commission percentage and discount percentage along with the same context
     * as getValoresPreco, but without an auxiliary code.
     */
    public static ComissaoItemPedido avaliarCalcPercComissao(CondicoesPagamento condicaoPagamento, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante rep, Produto produto, Double vrUnitarioInf, Double valorMinimo, Double valorMaximo, Double percComissaoInf, Double percDesconto, NaturezaOperacao naturezaOperacao) throws ExceptionService {
        try {
             ServiceCalcTabelaPrecosImpl service = (ServiceCalcTabelaPrecosImpl) Context.get(ServiceCalcTabelaPrecosImpl.class);
             return service.findComissao(    StaticObjects.getOpcoesFaturamento(), 
                                             unidade, 
                                             rep, 
                                             produto, 
                                             dataEmissao, 
                                             moeda, 
                                             condicaoPagamento, 
                                             parcelas, 
                                             tipoFrete, 
                                             StaticObjects.getLogedEmpresa(), 
                                             vrUnitarioInf, 
                                             valorMinimo, 
                                             valorMaximo, 
                                             percComissaoInf, 
                                             percDesconto, 
                                             naturezaOperacao, 
                                             StaticObjects.getUsuario());
        } catch (ExceptionAvaliadorExpressoes | ExceptionCalcPrecosProduto e) {
            // Same translation as in getValoresPreco: the formatted message becomes the text and
            // the original exception is kept as cause.
            throw new ExceptionService(e.getFormattedMessage(), e);
        }
         
    }    

}
