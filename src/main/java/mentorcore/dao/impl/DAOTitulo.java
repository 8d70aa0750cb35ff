/*
 * Data access for Titulo records, plus a query for a title's BaixaTitulo payments on the thread's
 * shared Hibernate session.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOTitulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Titulo.class;
    }

    /**
     * The payments (BaixaTitulo) of the title, in the order they were made.
     */
    public List findBaixasPorTitulo(Titulo titulo) {
        // The payments are sorted by identificador; a title with no payments yields an empty list,
        // not null.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from BaixaTitulo b where b.titulo = :titulo order by b.identificador")
                .setParameter("titulo", titulo)
                .list();
    }
}
