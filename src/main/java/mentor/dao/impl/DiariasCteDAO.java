package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DiariasCte;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DiariasCteDAO extends BaseDAO {

    private static final String PARA_GERACAO = " from DiariasCte d where d.cteCtrc.dataEmissao between :dataInicial and :dataFinal"
            + " and d.cteCtrc.tipoOperacaoCte in (:tipoOperacao)"
            + " and not exists (select i from ItemClienteTomDiariasCte i where i.diariasCte = d)";

    @Override
    public Class getVOClass() {
        return DiariasCte.class;
    }

    /**
     * The clients (tomadores) of the CT-e with diárias not generated yet, issued in the period
     * with one of the operation types.
     */
    public List getClientesDiariasCteParaGeracao(Date dataInicial, Date dataFinal, List tipoOperacao) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct d.cteCtrc.clienteTomador.cliente" + PARA_GERACAO);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameterList("tipoOperacao", tipoOperacao);
        return q.list();
    }

    /**
     * The diárias not generated yet of the client's CT-e issued in the period with one of the
     * operation types.
     */
    public List getDiariasCteParaGeracao(Date dataInicial, Date dataFinal, Cliente cliente, List tipoOperacao) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select d" + PARA_GERACAO + " and d.cteCtrc.clienteTomador.cliente = :cliente");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameterList("tipoOperacao", tipoOperacao);
        q.setEntity("cliente", cliente);
        return q.list();
    }
}
