/*
 * Hibernate queries over travel advances (AdiantamentoViagem) and related entities. Each method
 * builds its query on the CoreBdUtil session with named parameters, so the methods share no state
 * and can be called in any order. They answer lookups by driver, person, company and period:
 * transport sets valid on a date, the last balance, closed advances not yet integrated, blocking
 * periods and a person's latest advance.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;

public class AdiantamentoViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AdiantamentoViagem.class;
    }

    /**
     * Returns the ConjuntoTransportador rows of the driver whose period contains dataEmissao.
     * Between is inclusive, so an emission on dataInicial or dataFinal still matches; an empty
     * list means no set covers the date.
     */
    public List verificarConjuntoTransportador(Date dataEmissao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(
                "from ConjuntoTransportador c "
                + "where c.motorista = :motorista "
                + "and :dataEmissao between c.dataInicial and c.dataFinal");
        q.setDate("dataEmissao", dataEmissao);
        q.setEntity("motorista", motorista);

        List resultado = q.list();

        return resultado;
    }

    /**
     * Takes the driver's advance with the highest identificador and returns its
     * valorSaldoAnterior; uniqueResult gives null when the driver has no advance.
     */
    public Double trazerUltimoSaldo(Long idMotorista) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(
                "select a.valorSaldoAnterior "
                + "from AdiantamentoViagem a where a.identificador =( select max(ad.identificador) from AdiantamentoViagem ad "
                + "where ad.motorista.identificador = :idMotorista)");
        q.setLong("idMotorista", idMotorista);
        return (Double) q.uniqueResult();
    }

    public List buscarAdiantamento(Date dataInicial, Date dataFinal){
        Session s = CoreBdUtil.getInstance().getSession();
        // The left join plus "i.adiantamentoViagem is null" keeps only closed advances in the
        // period that have no IntegAdiantViagemAdiantViagem row, and DISTINCT removes duplicates
        // the join could create.
        String q = ""
                +   " select DISTINCT a FROM AdiantamentoViagem a "
                +   " left join IntegAdiantViagemAdiantViagem i on a = i.adiantamentoViagem"
                +  " where a.dataFechamento between :dataInicial and :dataFinal" 
                +  " and i.adiantamentoViagem is null and i.loteContabil is null"
                +  " and a.dataFechamento is not null";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        return query.list();
    }
    
    /**
     * Returns ids of the company's BloqueioAdiantamentoViagem whose dataFinal is on or after
     * dataEmissao: a block ending on day 20 catches an emission on day 10 but not one on day 21.
     */
    public List findBloqueioAdiantamentoViagem(Date dataEmissao, Empresa empresa){
        Session s = CoreBdUtil.getInstance().getSession();
        String hql ="select b.identificador " +
                    " from BloqueioAdiantamentoViagem b "+
                    " where :dataEmissao <= b.dataFinal " +
                    " and b.empresa = :empresa";
        
        Query query = s.createQuery(hql);
        query.setEntity("empresa", empresa);
        query.setDate("dataEmissao", dataEmissao);
        List bloqueio = null;
        bloqueio = query.list();
        return bloqueio;
    }
    
    public Object findUltimoAdiantamento(Pessoa pessoa) throws ExceptionDatabase{
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select max(identificador) from AdiantamentoViagem t where t.pessoa = :pessoa";
        Query query = s.createQuery(hql);
        query.setEntity("pessoa", pessoa);
        query.setMaxResults(1);
        // max() yields a single null when the person has no advance, which leads to returning
        // null; otherwise the full entity is loaded by that key through the DAO factory.
        Long id = (Long) query.uniqueResult();
        if(id!=null){
            AdiantamentoViagem adiantamento = (AdiantamentoViagem) DAOFactory.getInstance().getAdiantamentoViagemDAO().findByPrimaryKey(id);
            return adiantamento;
        }else{
            return null;
        }
    }

}
