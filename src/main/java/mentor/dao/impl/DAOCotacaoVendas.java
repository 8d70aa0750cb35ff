/*
 * Serves sales quotations. A situation change is written with a bulk HQL update and copied onto
 * the caller's object. The reads filter either by the withdrawal flag and an issue-date range, or
 * by parent quotation.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

public class DAOCotacaoVendas extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CotacaoVendas.class;
    }

    public void atualizarSituacaoCotacaoVendas(CotacaoVendas cotacao, SituacaoCotacaoVendas situacao) {
        // The bulk update bypasses the session's entity state, so another managed copy of this
        // quotation in the same session keeps its old situation until it is refreshed.
        CoreBdUtil.getInstance().getSession()
                .createQuery("update CotacaoVendas c set c.situacaoCotacaoVendas = :situacao where c.identificador = :id")
                .setParameter("situacao", situacao)
                .setParameter("id", cotacao.getIdentificador())
                .executeUpdate();
        // Mirroring the value on the passed object keeps the caller's copy in line with the row.
        // Without it, a later save of that object could write the old situation back.
        cotacao.setSituacaoCotacaoVendas(situacao);
    }

    /**
     * The withdrawal reasons given on the quotations issued between the two days that were
     * withdrawn.
     */
    public List findMotivoDesistencia(Date dataInicial, Date dataFinal) {
        // distinct returns each reason once, however many withdrawn quotations gave it. Only
        // quotations whose desistencia is exactly 1 count.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c.motivoDesistencia from CotacaoVendas c"
                        + " where c.desistencia = :sim and c.dataEmissao between :dataInicial and :dataFinal")
                .setParameter("sim", (short) 1)
                .setParameter("dataInicial", DateUtil.lowDateTime(dataInicial))
                .setParameter("dataFinal", DateUtil.highDateTime(dataFinal))
                .list();
    }

    /**
     * The revisions made of the quotation (those whose parent it is), by revision number.
     */
    public List<CotacaoVendas> buscarCotacoesRevisao(CotacaoVendas cotacao) {
        // Sorting by revision number and then identifier keeps the order fixed when two revisions
        // share a number.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CotacaoVendas c where c.cotacaoVendasPai = :cotacao order by c.numeroRevisao, c.identificador")
                .setParameter("cotacao", cotacao)
                .list();
    }
}
