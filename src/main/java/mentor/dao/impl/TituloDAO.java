package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Titulo;

import java.math.BigDecimal;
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
        Number valor = somaBaixas(idTitulo);
        return valor == null ? 0.0 : valor.doubleValue();
    }

    /**
     * The titles of the note's payments, each as id, value, issue date, due date and the bank of
     * its collection portfolio (null without one).
     */
    public List findTitulosDasNotasParaRastreabilidade(Long idNota) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select t.identificador, t.valor, t.dataEmissao, t.dataVencimento, i.nomeBanco from Titulo t"
                        + " left join t.carteiraCobranca c left join c.contaValor cv left join cv.agenciaValor a left join a.instituicaoValor i"
                        + " where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :idNota order by t.dataVencimento, t.identificador")
                .setParameter("idNota", idNota)
                .list();
    }

    /**
     * The sum of the title's payments, null when it has none.
     */
    public BigDecimal findBaixaTitulos(Integer idTitulo) {
        Number valor = somaBaixas(idTitulo.longValue());
        return valor == null ? null : BigDecimal.valueOf(valor.doubleValue());
    }

    private Number somaBaixas(Long idTitulo) {
        return (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(b.valor) from BaixaTitulo b where b.titulo.identificador = :idTitulo")
                .setParameter("idTitulo", idTitulo)
                .uniqueResult();
    }
}
