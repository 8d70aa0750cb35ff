package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Representante;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAORepresentante extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Representante.class;
    }

    /**
     * The active representatives, with their person, by name: those that are sent out when the
     * representatives are exported.
     */
    public List findRepresentantesParaExportacao() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select r from Representante r join fetch r.pessoa p"
                        + " where r.ativo = :ativo order by p.nome")
                .setParameter("ativo", (short) 1)
                .list();
    }
}
