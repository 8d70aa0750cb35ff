package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Rps;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class GeracaoFaturamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoFaturamento.class;
    }

    // an invoice's saving marks its CT-es (bloquearFatura 1); taken out, they are free to invoice
    public void desacoplarCteFatura(Cte cte) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Cte c set c.faturaCte = null, c.bloquearFatura = :livre where c.identificador = :id")
                .setParameter("livre", (short) 0)
                .setParameter("id", cte.getIdentificador())
                .executeUpdate();
    }

    public void desacoplarRpsFatura(Rps rps) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Rps r set r.faturaCte = null where r.identificador = :id")
                .setParameter("id", rps.getIdentificador())
                .executeUpdate();
    }

    /**
     * Takes the invoice's CT-es out of it, before the invoice is deleted, free to invoice again.
     */
    public void deletarFaturaCte(FaturaCte fatura) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Cte c set c.faturaCte = null, c.bloquearFatura = :livre where c.faturaCte = :fatura")
                .setParameter("livre", (short) 0)
                .setParameter("fatura", fatura)
                .executeUpdate();
    }

    /**
     * Takes the invoice's RPS out of it, before the invoice is deleted.
     */
    public void deletarFaturaCteRps(FaturaCte fatura) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Rps r set r.faturaCte = null where r.faturaCte = :fatura")
                .setParameter("fatura", fatura)
                .executeUpdate();
    }

    /**
     * The billing generation whose invoice holds the CT-e; null when it is in none.
     */
    public GeracaoFaturamento getGeracaoFaturamentoComCTe(Cte cte) {
        return (GeracaoFaturamento) CoreBdUtil.getInstance().getSession()
                .createQuery("select f.tipoOperacaoGeracaoFatur.geracaoFaturamento from Cte c join c.faturaCte f where c = :cte")
                .setParameter("cte", cte)
                .setMaxResults(1)
                .uniqueResult();
    }
}
