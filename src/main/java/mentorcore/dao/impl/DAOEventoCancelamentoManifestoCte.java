/*
 * Finds cancellation events of an electronic manifest by its access key; getVOClass binds the base
 * DAO to EventoCancelamentoManifestoCte.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;

import mentorcore.dao.CoreBaseDAO;

public class DAOEventoCancelamentoManifestoCte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EventoCancelamentoManifestoCte.class;
    }

    /**
     * The last event of this kind of the manifest with that access key, or null.
     */
    public EventoCancelamentoManifestoCte findEventoCancelamento(String chaveManifestoCte) {
        // Descending identificador with a limit of one makes the highest identifier win when
        // several events exist, so uniqueResult sees at most one row; no match gives null.
        return (EventoCancelamentoManifestoCte) getSession()
                .createQuery("from EventoCancelamentoManifestoCte e where e.manifestoCteEletronico.chaveManifestoCte = :chave order by e.identificador desc")
                .setParameter("chave", chaveManifestoCte)
                .setMaxResults(1)
                .uniqueResult();
    }
}
