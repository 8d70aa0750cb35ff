/*
 * Finds payment write-offs tied to collection return data; getVOClass binds the base DAO to
 * RetornoCnabCobranca, and the query walks from write-off groups through their payment forms to
 * advance-title entries.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

public class DAOArquivoRetornoCnab extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RetornoCnabCobranca.class;
    }

    /**
     * The write-offs that use the advance title as an offset.
     */
    public List<GrupoDeBaixa> findBaixaTitulosAntecipado(Titulo titulo) {
        // distinct is needed because the joins produce one row per matching form and advance
        // entry, so a group with several such entries would otherwise repeat.
        return getSession()
                .createQuery("select distinct g from GrupoDeBaixa g join g.grupoDeBaixaFormas f join f.baixaTitulosAntecipados b"
                        + " where b.titulo = :titulo")
                .setParameter("titulo", titulo)
                .list();
    }
}
