/*
 * Lists the active technical sheet models, optionally limited to one type of use, ordered by
 * description.
 */
package com.touchcomp.basementorservice.service.impl.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloFichaTecnicaImpl {

    /**
     * The active technical sheet models of the given use (of every use when it is null), by
     * description.
     */
    @SuppressWarnings("unchecked")
    public List<ModeloFichaTecnica> findAllAtivos(EnumConstTipoModFichaTec tipoUso) {
        // The filter clause and its parameter are added under the same test, so the query never
        // names a parameter that is not bound.
        Query query = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFichaTecnica m where m.ativo = :ativo"
                        + (tipoUso != null ? " and m.tipoUsoFichaTecnica = :tipoUso" : "")
                        + " order by m.descricao")
                .setParameter("ativo", (short) 1);
        if (tipoUso != null) {
            // The enum's stored value is bound, not the enum itself.
            query.setParameter("tipoUso", tipoUso.getValue());
        }
        return query.list();
    }
}
