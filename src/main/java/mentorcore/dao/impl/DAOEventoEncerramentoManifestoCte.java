/*
 * Finds closing events of an electronic manifest by its access key; getVOClass binds the base DAO
 * to EventoEncerramentoManifestoCte.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;

import mentorcore.dao.CoreBaseDAO;

public class DAOEventoEncerramentoManifestoCte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EventoEncerramentoManifestoCte.class;
    }

    /**
     * The last event of this kind of the manifest with that access key, or null.
     */
    public EventoEncerramentoManifestoCte findEventoEncerramento(String chaveManifestoCte) {
        // Descending identificador with a limit of one makes the highest identifier win when
        // several events exist, so uniqueResult sees at most one row; no match gives null.
        return (EventoEncerramentoManifestoCte) getSession()
                .createQuery("from EventoEncerramentoManifestoCte e where e.manifestoCteEletronico.chaveManifestoCte = :chave order by e.identificador desc")
                .setParameter("chave", chaveManifestoCte)
                .setMaxResults(1)
                .uniqueResult();
    }
}
