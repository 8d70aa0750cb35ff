package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

public class TituloDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Titulo.class;
    }

    /**
     * The titles issued between the two days, by issue date.
     */
    public List findTitulosPorDataInicialFinal(Date dataInicial, Date dataFinal) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.dataEmissao between :dataInicial and :dataFinal"
                        + " order by t.dataEmissao, t.identificador")
                .setParameter("dataInicial", DateUtil.lowDateTime(dataInicial))
                .setParameter("dataFinal", DateUtil.highDateTime(dataFinal))
                .list();
    }

    /**
     * How much of the title has been paid: the sum of its payments' values (0 when none).
     */
    public Double findValorBaixado(Long idTitulo) {
        Number valor = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(b.valor) from BaixaTitulo b where b.titulo.identificador = :idTitulo")
                .setParameter("idTitulo", idTitulo)
                .uniqueResult();
        return valor == null ? 0.0 : valor.doubleValue();
    }
}
