/*
 * Queries and updates bills through the current Hibernate session from CoreBdUtil. It filters
 * bills by issue and due periods, with optional means of payment and document type. It moves a
 * bill to another collection portfolio with a bulk update, and lists a group's bills in another
 * currency that no exchange-rate integration references yet.
 */
package com.touchcomp.basementorservice.service.impl.titulo;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceTituloImpl extends ServiceGenericEntityImpl<Titulo, Long> {

    public ServiceTituloImpl() {
        super(Titulo.class);
    }

    /**
     * The receivable (pagRec 1) or payable (0) bills issued and due within the periods; a null
     * means of payment or document type does not filter.
     */
    public List<Titulo> findTitulosPorDataEmissaoAndVencimentoAndMeioPagAndTipoDocAndPagRec(Date dataEmissaoInicial,
            Date dataEmissaoFinal, Date dataVencimentoInicial, Date dataVencimentoFinal, short pagRec,
            MeioPagamento meioPagamento, TipoDoc tipoDoc) {
        // between includes both ends of each period. The optional conditions are appended only
        // when their value is given, and results are ordered by due date, then identifier.
        StringBuilder hql = new StringBuilder("from Titulo t where t.pagRec = :pagRec"
                + " and t.dataEmissao between :emissaoInicial and :emissaoFinal"
                + " and t.dataVencimento between :vencimentoInicial and :vencimentoFinal");
        if (meioPagamento != null) {
            hql.append(" and t.meioPagamento = :meioPagamento");
        }
        if (tipoDoc != null) {
            hql.append(" and t.tipoDoc = :tipoDoc");
        }
        hql.append(" order by t.dataVencimento, t.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("pagRec", pagRec);
        q.setParameter("emissaoInicial", dataEmissaoInicial);
        q.setParameter("emissaoFinal", dataEmissaoFinal);
        q.setParameter("vencimentoInicial", dataVencimentoInicial);
        q.setParameter("vencimentoFinal", dataVencimentoFinal);
        // These bindings must mirror the appends above. Hibernate rejects a parameter name the
        // query text lacks, and a named parameter left unbound fails when the query runs.
        if (meioPagamento != null) {
            q.setParameter("meioPagamento", meioPagamento);
        }
        if (tipoDoc != null) {
            q.setParameter("tipoDoc", tipoDoc);
        }
        return q.list();
    }

    /**
     * Moves the title to the collection portfolio, in the database.
     */
    public void updateTituloCarteiraCobrancao(Long idTitulo, Long idCarteiraCobranca) {
        try {
            // A bulk HQL update writes straight to the table, so a Titulo already loaded in a
            // session keeps its old portfolio until reloaded. Any failure, checked or not, is
            // rethrown as IllegalStateException.
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update Titulo t set t.carteiraCobranca.identificador = :idCarteira where t.identificador = :idTitulo")
                    .setParameter("idCarteira", idCarteiraCobranca)
                    .setParameter("idTitulo", idTitulo)
                    .executeUpdate());
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * The titles of the group, quoted in the currency and issued up to the date, that no
     * exchange rate integration holds yet.
     */
    public List<Titulo> findTitulosComCotacaoOutraMoedaSemIntegracaoTaxaCambial(Long idGrupoEmpresa, Long idMoeda, Date dataFinal) {
        // Group and currency are matched by identifier through the bill's company and quotation,
        // dataFinal is inclusive, and the not exists subquery drops every bill already referenced
        // by an ItemIntegracaoTaxaCambial.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.empresa.grupoEmpresa.identificador = :grupo"
                        + " and t.cotacaoMoeda.moeda.identificador = :moeda and t.dataEmissao <= :dataFinal"
                        + " and not exists (select i.identificador from ItemIntegracaoTaxaCambial i where i.titulo = t)"
                        + " order by t.identificador")
                .setParameter("grupo", idGrupoEmpresa)
                .setParameter("moeda", idMoeda)
                .setParameter("dataFinal", dataFinal)
                .list();
    }
}
