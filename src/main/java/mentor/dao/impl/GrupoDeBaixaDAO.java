package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.impl.baixatitulo.BaixaTituloService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;

public class GrupoDeBaixaDAO extends BaseDAO {

    public GrupoDeBaixaDAO() {
        super(GrupoDeBaixa.class);
    }

    /**
     * Deletes the settlement group and gives its titles back the balance that its settlements
     * took.
     */
    @Override
    public boolean delete(Object vo) throws ExceptionDatabase {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session s = getSession();
                Long grupo = ((GrupoDeBaixa) vo).getIdentificador();
                // the third-party cheques that it received go with it unless passed on, and those
                // it passed on are free again, as its save does with the cheques taken off it
                for (ChequeTerceiros c : (List<ChequeTerceiros>) s.createQuery("from ChequeTerceiros c"
                        + " where c.grupoDeBaixaFormasRec.grupoDeBaixa.identificador = :id and c.grupoDeBaixaFormasPag is null")
                        .setParameter("id", grupo).list()) {
                    s.delete(c);
                }
                for (ChequeTerceiros c : (List<ChequeTerceiros>) s.createQuery("from ChequeTerceiros c where c.grupoDeBaixaFormasPag.grupoDeBaixa.identificador = :id")
                        .setParameter("id", grupo).list()) {
                    c.setGrupoDeBaixaFormasPag(null);
                }
                List<Long> titulos = s.createQuery("select distinct b.titulo.identificador from BaixaTitulo b"
                        + " where b.grupoDeBaixaFormas.grupoDeBaixa.identificador = :id")
                        .setParameter("id", ((GrupoDeBaixa) vo).getIdentificador())
                        .list();
                super.delete(vo);
                for (Long id : titulos) {
                    BaixaTituloService.atualizarSaldo(s, id);
                }
                s.flush();
                return true;
            });
        } catch (ExceptionDatabase ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionDatabase(ex.getMessage(), ex);
        }
    }
}
