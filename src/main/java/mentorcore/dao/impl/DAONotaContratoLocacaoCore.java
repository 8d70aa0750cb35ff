/*
 * Finds lease contract notes by the asset they list; getVOClass binds the base DAO to
 * NotaContratoLocacao.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.NotaContratoLocacao;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAONotaContratoLocacaoCore extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return NotaContratoLocacao.class;
    }

    /**
     * The lease contract notes that hold the asset of this identifier, the latest first.
     */
    public List getNotaContratoLocacaoBem(Long idBem) {
        // distinct keeps a note once even when several of its asset rows point at the same asset;
        // descending identificador puts the most recently created notes first.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct n from NotaContratoLocacao n join n.notaContratoLocacaoBens b"
                        + " where b.ativo.identificador = :idBem order by n.identificador desc")
                .setParameter("idBem", idBem)
                .list();
    }
}
