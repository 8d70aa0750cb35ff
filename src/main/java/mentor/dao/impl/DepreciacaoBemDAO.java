/*
 * Reads depreciation figures for assets: sums of the stored DepreciacaoBem values of one
 * depreciation kind, and the CIAP movement type that has a given code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.TipoMovimentacaoCiapBem;

import mentor.dao.BaseDAO;

public class DepreciacaoBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DepreciacaoBem.class;
    }

    /**
     * The normal depreciation stored for the asset's depreciation kind.
     */
    public Double getSomaValorDeprNormal(BemTipoDepreciacao bem) {
        Double valor = (Double) getSession()
                .createQuery("select sum(d.valorDepreciacao) from DepreciacaoBem d where d.bemTipoDepreciacao = :bem")
                .setParameter("bem", bem)
                .uniqueResult();
        // An HQL sum over no rows is null, so a kind with no depreciation stored yet gives 0.0.
        return valor != null ? valor : 0.0;
    }

    /**
     * The normal and accelerated depreciation stored for the asset's depreciation kind.
     */
    public Double getSomaValorDepr(BemTipoDepreciacao bem) {
        // Each part goes through coalesce, so a row that has 100 normal and a null accelerated
        // value adds 100 instead of nulling the row.
        Double valor = (Double) getSession()
                .createQuery("select sum(coalesce(d.valorDepreciacao, 0) + coalesce(d.valorDeprecAcelerada, 0))"
                        + " from DepreciacaoBem d where d.bemTipoDepreciacao = :bem")
                .setParameter("bem", bem)
                .uniqueResult();
        return valor != null ? valor : 0.0;
    }

    public TipoMovimentacaoCiapBem getTipoMovimentacaoPorSigla(String sigla) {
        // setMaxResults(1) stops uniqueResult from failing when several types share a code; with
        // no order, which match returns is not fixed, and none gives null.
        return (TipoMovimentacaoCiapBem) getSession()
                .createQuery("from TipoMovimentacaoCiapBem t where t.codigo = :sigla")
                .setParameter("sigla", sigla)
                .setMaxResults(1)
                .uniqueResult();
    }
}
