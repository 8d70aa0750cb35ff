/*
 * Data access for Nodo records, with one query for the nodes updated at or after a version control
 * record's update date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAONodo extends BaseDAO {

    public DAONodo() {
        super(Nodo.class);
    }

    /**
     * The menu nodes (help topics) changed since the version was last updated.
     */
    public List findTopicosAjudaModificados(VersaoMentorControle versao) {
        // >= keeps nodes changed at exactly that instant; versao must not be null, since its date
        // is read directly. Results are ordered by identificador.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Nodo n where n.dataAtualizacao >= :data order by n.identificador")
                .setParameter("data", versao.getDataAtualizacao())
                .list();
    }
}
