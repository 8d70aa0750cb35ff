/*
 * Fetches the company's emission period flagged as active and turns an empty result into a checked
 * exception, so callers either get a period or must handle the not-found case.
 */
package mentorcore.service.impl.periodoemissaomanifestocte;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoemissaoManifestoCte;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.impl.periodoemissaomanifestocte.exception.PeriodoEmissaoManifestoCteNotFoundException;

public class UtilPeriodoEmissaoManifestoCte {

    /**
     * The company's active MDF-e emission period (normal or contingency emission).
     */
    public static PeriodoemissaoManifestoCte getPeriodoEmissaoManifestoCteAtivo(Empresa empresa) throws PeriodoEmissaoManifestoCteNotFoundException {
        // With several active rows, ordering by identificador descending plus a one-row limit
        // returns the one with the highest identificador, and uniqueResult cannot fail on multiple
        // rows.
        PeriodoemissaoManifestoCte p = (PeriodoemissaoManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoemissaoManifestoCte p where p.empresa = :empresa and p.ativo = :ativo order by p.identificador desc")
                .setParameter("empresa", empresa)
                .setParameter("ativo", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
        if (p == null) {
            throw new PeriodoEmissaoManifestoCteNotFoundException("Nenhum período de emissão de Manifesto CTe ativo para a empresa.");
        }
        return p;
    }
}
