package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemSpedPisCofins;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

public class BemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Bem.class;
    }

    /**
     * The assets with ICMS instalments (CIAP) bought up to the period.
     */
    public List findBensCiap(Date periodo) {
        return getSession()
                .createQuery("from Bem b where b.nrParcelasIcms > 0 and b.dataCompra <= :periodo order by b.identificador")
                .setParameter("periodo", periodo)
                .list();
    }

    /**
     * The depreciation kinds of the assets bought up to the period that are not fully depreciated.
     */
    public List findBensDepreciacao(Date periodo) {
        return getSession()
                .createQuery("from BemTipoDepreciacao b where (b.deprTotalmente is null or b.deprTotalmente <> 1)"
                        + " and b.bem.dataCompra <= :periodo order by b.identificador")
                .setParameter("periodo", periodo)
                .list();
    }

    /**
     * The ICMS of the asset that CIAP did not appropriate, over all its stored entries.
     */
    public Double findSomaValorIcmsNAprop(Bem bem) {
        Double valor = (Double) getSession()
                .createQuery("select sum(coalesce(c.vrIcmsNaoApropriado, 0) + coalesce(c.vrIcmsStNaoApropriado, 0)"
                        + " + coalesce(c.vrIcmsFreteNaoApropriado, 0) + coalesce(c.vrIcmsDifAliqNaoApropriado, 0))"
                        + " from CiapBem c where c.bem = :bem")
                .setParameter("bem", bem)
                .uniqueResult();
        return valor != null ? valor : 0.0;
    }

    /**
     * The PIS/COFINS credit records of assets acquired up to the period whose instalments are not
     * all made yet.
     */
    public List findBensSpedPisCofins(Date periodo) {
        return getSession()
                .createQuery("from BemSpedPisCofins b where b.nrParcela > 0 and b.mesOperAquis <= :periodo"
                        + " and (select count(m) from MovBemSpedPisCofins m where m.bemSpedPisCofins = b and m.parcela > 0) < b.nrParcela"
                        + " order by b.identificador")
                .setParameter("periodo", periodo)
                .list();
    }

    /**
     * The number of the instalment being made: the one after the last stored.
     */
    public Short findUltParcelaMovBemSpedPisCofins(BemSpedPisCofins bem) {
        Short ult = (Short) getSession()
                .createQuery("select max(m.parcela) from MovBemSpedPisCofins m where m.bemSpedPisCofins = :bem")
                .setParameter("bem", bem)
                .uniqueResult();
        return (short) ((ult != null ? ult : 0) + 1);
    }
}
