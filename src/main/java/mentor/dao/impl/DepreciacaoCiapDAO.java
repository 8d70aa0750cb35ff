/*
 * Answers questions about a company's CIAP depreciation runs (DepreciacaoCiap) and their
 * ItemCiapDepreciacaoBaixaBem items: whether a period is already taken, the last period before a
 * date, an asset's next CIAP instalment, the ICMS already appropriated, and whether an asset
 * already appears in a period. Every method runs its HQL through BaseDAO's getSession and keeps no
 * state. Null aggregates become 0 where a number is returned, while getUltimoPeriodoDepr passes
 * null through.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.BaseDAO;

public class DepreciacaoCiapDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DepreciacaoCiap.class;
    }

    /**
     * True when the company has no other depreciation (another identifier) for the period.
     */
    public Boolean verificarDeprPeriodo(Date periodo, Empresa empresa, Long identificador) {
        // A null identifier is bound as -1 so that a record not yet saved is compared against all
        // rows; binding null would make <> unknown for every row and count nothing.
        Long qtd = (Long) getSession()
                .createQuery("select count(d) from DepreciacaoCiap d where d.empresa = :empresa and d.periodo = :periodo"
                        + " and d.identificador <> :id")
                .setParameter("empresa", empresa)
                .setParameter("periodo", periodo)
                .setParameter("id", identificador != null ? identificador : -1L)
                .uniqueResult();
        // The count comes back as a Long; zero means no other run of that company uses the exact
        // period value.
        return qtd == 0;
    }

    /**
     * The last period depreciated before the given one, or null.
     */
    public Date getUltimoPeriodoDepr(Date periodo, Empresa empresa) {
        // Strictly earlier periods only; max over no rows is null, which is returned as it is.
        return (Date) getSession()
                .createQuery("select max(d.periodo) from DepreciacaoCiap d where d.empresa = :empresa and d.periodo < :periodo")
                .setParameter("empresa", empresa)
                .setParameter("periodo", periodo)
                .uniqueResult();
    }

    /**
     * The CIAP instalment of the asset to make now: the one after the last stored for the company.
     */
    public Short getNextNumeroParcelaCiap(Bem bem, Empresa empresa) {
        // The highest instalment of the asset among the items of the company's runs, taken through
        // the join to ciapBem.
        Short ult = (Short) getSession()
                .createQuery("select max(c.numeroParcela) from ItemCiapDepreciacaoBaixaBem i join i.ciapBem c"
                        + " where c.bem = :bem and i.depreciacaoCiap.empresa = :empresa")
                .setParameter("bem", bem)
                .setParameter("empresa", empresa)
                .uniqueResult();
        // With no instalment stored, null counts as 0 and the result is 1; with 5 stored, it is 6.
        // The int sum is cast back to short.
        return (short) ((ult != null ? ult : 0) + 1);
    }

    /**
     * The ICMS of the asset that CIAP already appropriated for the company.
     */
    public Double getValorApropriadoBem(Bem bem, Empresa empresa) {
        // The four ICMS parts are added per row after coalesce; a row with vrIcms 10, vrIcmsSt
        // null, vrIcmsFrete 2 and vrIcmsDifAliq null adds 12.
        Double valor = (Double) getSession()
                .createQuery("select sum(coalesce(c.vrIcms, 0) + coalesce(c.vrIcmsSt, 0) + coalesce(c.vrIcmsFrete, 0)"
                        + " + coalesce(c.vrIcmsDifAliq, 0))"
                        + " from ItemCiapDepreciacaoBaixaBem i join i.ciapBem c"
                        + " where c.bem = :bem and i.depreciacaoCiap.empresa = :empresa")
                .setParameter("bem", bem)
                .setParameter("empresa", empresa)
                .uniqueResult();
        // With no CIAP item for the asset and company, the null sum becomes 0.0.
        return valor != null ? valor : 0.0;
    }

    /**
     * True when the company's depreciation of the period has a CIAP or depreciation entry of the
     * asset.
     */
    public Boolean existeDepreciacaoPorPeridoAndBem(Date periodo, Empresa empresa, Bem bem) {
        // Counts the items of the company's runs for that exact period whose CIAP entry belongs to
        // the asset.
        Long ciap = (Long) getSession()
                .createQuery("select count(c) from ItemCiapDepreciacaoBaixaBem i join i.ciapBem c"
                        + " where c.bem = :bem and i.depreciacaoCiap.empresa = :empresa and i.depreciacaoCiap.periodo = :periodo")
                .setParameter("bem", bem)
                .setParameter("empresa", empresa)
                .setParameter("periodo", periodo)
                .uniqueResult();
        // Counts the items of the same runs whose depreciation entry belongs, through its
        // depreciation kind, to the asset.
        Long depr = (Long) getSession()
                .createQuery("select count(d) from ItemCiapDepreciacaoBaixaBem i join i.depreciacaoBem d"
                        + " where d.bemTipoDepreciacao.bem = :bem and i.depreciacaoCiap.empresa = :empresa and i.depreciacaoCiap.periodo = :periodo")
                .setParameter("bem", bem)
                .setParameter("empresa", empresa)
                .setParameter("periodo", periodo)
                .uniqueResult();
        // True when either count is above zero, so a single entry of either kind is enough.
        return ciap + depr > 0;
    }
}
