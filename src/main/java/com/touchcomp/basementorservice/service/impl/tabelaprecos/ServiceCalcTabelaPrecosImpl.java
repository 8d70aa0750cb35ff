/*
 * Computes order prices and commissions for a product from the company's price tables.
 * calcularValores and findComissao both go through findProdutoTabela. That method picks a table
 * with findTabela and the product's entry through ServiceTabelaPrecoBaseProdutoImpl, throwing
 * ExceptionCalcPrecosProduto when either is missing. comissao then picks a percentage from the
 * entry's value ranges. getValorVendaTabBaseUsoInterno follows the same path limited to
 * internal-use tables. getPromocaoPorQuantidadeProduto reads quantity promotions directly.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecos;

import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromocoesProdQtd;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;

import java.util.Date;

import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

/**
 * Prices of a product for an order: the company's price table in force on the date (the main
 * table first) gives the suggested, minimum and maximum values, the cost and the commission.
 */
@Service
public class ServiceCalcTabelaPrecosImpl {

    /**
     * Created directly instead of injected; the method called on it here only uses the session
     * from CoreBdUtil.
     */
    private final ServiceTabelaPrecoBaseProdutoImpl serviceTabelaPrecoBaseProduto = new ServiceTabelaPrecoBaseProdutoImpl();

    public ValoresPrecoItemPedido calcularValores(OpcoesFaturamento opcoes, UnidadeFatCliente unidade, Representante representante,
            Produto produto, Date dataEmissao, Moeda moeda, CondicoesPagamento condicoesPagamento, String parcelas,
            TipoFrete tipoFrete, Empresa empresa, NaturezaOperacao naturezaOperacao, Usuario usuario, String codAux)
            throws ExceptionAvaliadorExpressoes, ExceptionCalcPrecosProduto {
        TabelaPrecoBaseProduto tp = findProdutoTabela(produto, dataEmissao, empresa, moeda, false);
        ValoresPrecoItemPedido ret = new ValoresPrecoItemPedido();
        ret.setValorSugerido(tp.getValorVenda());
        // A null or non-positive minimum or maximum falls back to the sale value. For example,
        // sale 10.0 with minimum 0.0 and maximum 12.0 gives the range 10.0 to 12.0.
        ret.setValorMinimo(tp.getValorMinimo() != null && tp.getValorMinimo() > 0 ? tp.getValorMinimo() : tp.getValorVenda());
        ret.setValorMaximo(tp.getValorMaximo() != null && tp.getValorMaximo() > 0 ? tp.getValorMaximo() : tp.getValorVenda());
        ret.setValorCusto(tp.getValorCusto());
        // The commission is taken at the sale value with no informed percentage, so the range
        // holding the sale value applies, else the item's default.
        ret.setComissao(comissao(tp, tp.getValorVenda(), null));
        return ret;
    }

    public ComissaoItemPedido findComissao(OpcoesFaturamento opcoes, UnidadeFatCliente unidade, Representante representante,
            Produto produto, Date dataEmissao, Moeda moeda, CondicoesPagamento condicoesPagamento, String parcelas,
            TipoFrete tipoFrete, Empresa empresa, Double vrUnitarioInf, Double valorMinimo, Double valorMaximo,
            Double percComissaoInf, Double percDesconto, NaturezaOperacao naturezaOperacao, Usuario usuario)
            throws ExceptionAvaliadorExpressoes, ExceptionCalcPrecosProduto {
        // Same lookup as calcularValores; the commission is then found for the informed unit value
        // and percentage instead of the table price.
        TabelaPrecoBaseProduto tp = findProdutoTabela(produto, dataEmissao, empresa, moeda, false);
        return comissao(tp, vrUnitarioInf, percComissaoInf);
    }

    /**
     * The promotion by quantity of the product in force on the date for the quantity sold (the one
     * with the largest minimum quantity reached), or null.
     */
    public TabelaPrecoPromocoesProdQtd getPromocaoPorQuantidadeProduto(Produto produto, Empresa empresa, Date dataEmissao, Double quantidade) {
        // A promotion needs a start on or before the date and a null or later end; a null quantity
        // counts as 0.0. With minimums 10 and 50 and quantity 30, the 10 promotion is returned;
        // with quantity 5, null.
        return (TabelaPrecoPromocoesProdQtd) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaPrecoPromocoesProdQtd t where t.produto = :produto and t.empresa = :empresa"
                        + " and t.dataInicial <= :data and (t.dataFinal is null or t.dataFinal >= :data)"
                        + " and t.quantidadeMinima <= :quantidade order by t.quantidadeMinima desc")
                .setParameter("produto", produto)
                .setParameter("empresa", empresa)
                .setParameter("data", dataEmissao)
                .setParameter("quantidade", quantidade == null ? 0.0 : quantidade)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The sale value of the product in the company's internal-use price table.
     */
    public Double getValorVendaTabBaseUsoInterno(Produto produto, Date data, Empresa empresa, Moeda moeda) throws ProdutoSemTabPrecoException {
        try {
            return findProdutoTabela(produto, data, empresa, moeda, true).getValorVenda();
        } catch (ExceptionCalcPrecosProduto ex) {
            // Keeps only the message, turning the calculation exception into the
            // ProdutoSemTabPrecoException this method declares.
            throw new ProdutoSemTabPrecoException(ex.getMessage());
        }
    }

    private TabelaPrecoBaseProduto findProdutoTabela(Produto produto, Date data, Empresa empresa, Moeda moeda, boolean usoInterno)
            throws ExceptionCalcPrecosProduto {
        if (produto == null) {
            throw new ExceptionCalcPrecosProduto("Informe o produto.");
        }
        TabelaPrecoBase tabela = findTabela(data, empresa, moeda, usoInterno);
        if (tabela == null) {
            throw new ExceptionCalcPrecosProduto("Nenhuma tabela de preços " + (usoInterno ? "de uso interno " : "")
                    + "vigente para a empresa na data informada.");
        }
        // The lookup returns the entry with the highest identifier for this table and product, or
        // null.
        TabelaPrecoBaseProduto tp = serviceTabelaPrecoBaseProduto.getTabelaPrecoBaseProdAtivo(tabela, produto);
        // An entry without a sale value counts as having no price, since the callers read
        // getValorVenda directly.
        if (tp == null || tp.getValorVenda() == null) {
            throw new ExceptionCalcPrecosProduto("Produto " + produto.getIdentificador() + " - " + produto.getNome()
                    + " sem preço na tabela de preços " + tabela.getIdentificador() + ".");
        }
        return tp;
    }

    /**
     * A null date means now. Rows are ordered by tabelaPrincipal descending, then by higher
     * identifier, so with flags 1 and 0 the flag-1 table wins even when it is older.
     */
    private TabelaPrecoBase findTabela(Date data, Empresa empresa, Moeda moeda, boolean usoInterno) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaPrecoBase t where t.empresa = :empresa"
                        + " and (t.dataInicial is null or t.dataInicial <= :data) and (t.dataFinal is null or t.dataFinal >= :data)"
                        + (moeda != null ? " and (t.moeda is null or t.moeda = :moeda)" : "")
                        + (usoInterno ? " and t.tabelaUsoInterno = 1" : " and (t.tabelaUsoInterno is null or t.tabelaUsoInterno <> 1)")
                        + " order by t.tabelaPrincipal desc, t.identificador desc")
                .setParameter("empresa", empresa)
                .setParameter("data", data == null ? new Date() : data);
        // The currency is bound only when its condition was added to the query, since Hibernate
        // rejects a parameter name the query lacks. A table with no currency matches any currency.
        if (moeda != null) {
            q.setParameter("moeda", moeda);
        }
        return (TabelaPrecoBase) q.setMaxResults(1).uniqueResult();
    }

    /**
     * The commission of the range of sale values that holds the unit value, else the one informed,
     * else the product's default in the table.
     */
    private ComissaoItemPedido comissao(TabelaPrecoBaseProduto tp, Double valorUnitario, Double percComissaoInf) {
        ComissaoItemPedido c = new ComissaoItemPedido();
        // The percentage bounds always come from the item's minimum and maximum, whichever path
        // sets the percentage below.
        c.setPercComissaoMin(tp.getPercMinimo());
        c.setPercComissaoMax(tp.getPercMaximo());
        Double perc = null;
        if (valorUnitario != null && tp.getComissoes() != null) {
            for (TabelaPrecoBaseProdutoComissao com : tp.getComissoes()) {
                // A null ativo counts as active, both range ends are inclusive, and the first
                // match in list order wins. For example, ranges 0 to 10 at 2% and 10 to 20 at 3%
                // give 2% for a value of 10.
                if ((com.getAtivo() == null || com.getAtivo() == 1)
                        && com.getValorVendaInicial() != null && com.getValorVendaFinal() != null
                        && valorUnitario >= com.getValorVendaInicial() && valorUnitario <= com.getValorVendaFinal()) {
                    perc = com.getPercComissao();
                    break;
                }
            }
        }
        if (perc == null) {
            // The informed percentage is used only when above zero; 0.0 or null falls back to the
            // item's default, which may itself be null.
            perc = percComissaoInf != null && percComissaoInf > 0 ? percComissaoInf : tp.getPercComissaoPadrao();
        }
        c.setPercComissao(perc);
        return c;
    }
}
