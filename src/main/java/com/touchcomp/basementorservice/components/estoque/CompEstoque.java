package com.touchcomp.basementorservice.components.estoque;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Component;

/**
 * Last costs and purchase prices of a product, from the third-party invoices entered and, for the
 * costs not limited to invoices, from the stock balance implantations.
 */
@Component
public class CompEstoque {

    // Item cost: the booked total of its fiscal book entry over its quantity.
    private static final String CUSTO_NF = "select n.dataEntrada, l.valorTotal / i.quantidadeTotal from ItemNotaTerceiros i"
            + " join i.notaFiscalTerceiros n join i.itemNotaLivroFiscal l"
            + " where i.produto.identificador = :idProduto and i.quantidadeTotal > 0";

    /**
     * Unit cost of the product in its latest invoice of any company; 0.0 when none.
     */
    public Double getUltimoCustoNF(Long idProduto) {
        return valor(ultimo(CUSTO_NF, idProduto, null));
    }

    /**
     * Unit cost of the product in the company's latest invoice; 0.0 when none.
     */
    public Double getUltimoCustoNF(Long idProduto, Long idEmpresa) {
        return valor(ultimo(CUSTO_NF + " and n.empresa.identificador = :idEmpresa", idProduto, idEmpresa));
    }

    /**
     * Last unit cost of the product in any company: from its latest invoice or balance
     * implantation, whichever is newer; 0.0 when none.
     */
    public Double getUltimoCusto(Produto produto) {
        return getUltimoCusto(produto, null);
    }

    /**
     * Last unit cost of the product in the company (all companies when null): from its latest
     * invoice or balance implantation, whichever is newer; 0.0 when none.
     */
    public Double getUltimoCusto(Produto produto, Empresa empresa) {
        Long idEmpresa = empresa != null ? empresa.getIdentificador() : null;
        Object[] nf = ultimo(CUSTO_NF + (idEmpresa != null ? " and n.empresa.identificador = :idEmpresa" : ""),
                produto.getIdentificador(), idEmpresa);
        Object[] imp = ultimo("select s.dataEntradaSaida, i.valorUnitario from ItemImplantaSaldo i join i.implantacaoSaldos s"
                + " where i.produto.identificador = :idProduto"
                + (idEmpresa != null ? " and s.empresa.identificador = :idEmpresa" : ""), produto.getIdentificador(), idEmpresa);
        if (nf == null || (imp != null && imp[0] != null && (nf[0] == null || ((Date) imp[0]).after((Date) nf[0])))) {
            return valor(imp);
        }
        return valor(nf);
    }

    /**
     * Unit purchase price of the product in its latest invoice of any company whose item CFOP is
     * marked as a purchase one; 0.0 when none.
     */
    public Double getUltPrecoCompraNF(Produto produto) {
        return getUltPrecoCompraNF(produto, null);
    }

    /**
     * Unit purchase price of the product in the company's latest invoice whose item CFOP is a
     * purchase one; 0.0 when none.
     */
    public Double getUltPrecoCompraNF(Produto produto, Empresa empresa) {
        return precoCompra(produto, empresa, " and l.cfop.cfopCompra = 1");
    }

    /**
     * Unit purchase price (unit value) of the product in its latest invoice of any company; 0.0
     * when none.
     */
    public Double getUltValorCompra(Produto produto) {
        return getUltValorCompra(produto, null);
    }

    /**
     * Unit purchase price (unit value) of the product in the company's latest invoice; 0.0 when
     * none.
     */
    public Double getUltValorCompra(Produto produto, Empresa empresa) {
        return precoCompra(produto, empresa, "");
    }

    private Double precoCompra(Produto produto, Empresa empresa, String filtro) {
        Long idEmpresa = empresa != null ? empresa.getIdentificador() : null;
        return valor(ultimo("select n.dataEntrada, i.valorUnitario from ItemNotaTerceiros i join i.notaFiscalTerceiros n"
                + " left join i.itemNotaLivroFiscal l where i.produto.identificador = :idProduto" + filtro
                + (idEmpresa != null ? " and n.empresa.identificador = :idEmpresa" : ""), produto.getIdentificador(), idEmpresa));
    }

    // The newest row of the query ("select <date>, <value> from ... i ..."), or null.
    private Object[] ultimo(String hql, Long idProduto, Long idEmpresa) {
        String data = hql.substring(7, hql.indexOf(','));
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by " + data + " desc, i.identificador desc");
        q.setParameter("idProduto", idProduto);
        if (idEmpresa != null) {
            q.setParameter("idEmpresa", idEmpresa);
        }
        List ret = q.setMaxResults(1).list();
        return ret.isEmpty() ? null : (Object[]) ret.get(0);
    }

    private Double valor(Object[] row) {
        return row != null && row[1] != null ? ((Number) row[1]).doubleValue() : 0.0;
    }
}
