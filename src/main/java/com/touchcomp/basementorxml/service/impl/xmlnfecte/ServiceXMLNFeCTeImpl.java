/*
 * Looks up and stores received NF-e and CT-e XML rows. Each finder builds HQL on the shared
 * session; the list finders send their base query through query(), which may add a CNPJ condition
 * and always appends the sort by issue date, document number and key, and then bind their own
 * parameters. The Short switches turn an option on only when they equal 1.
 */
package com.touchcomp.basementorxml.service.impl.xmlnfecte;

import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFeCTeImpl implements ServiceXMLNFeCTe {

    /**
     * Value of the Short switches that turns an option on; any other value, null included, leaves
     * it off.
     */
    private static final Short SIM = 1;

    /**
     * Bound to XMLNFeCTe and used only by saveOrUpdate, whose database errors are rethrown
     * unchecked.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(XMLNFeCTe.class);

    @Override
    public XMLNFeCTe getXMlNfeCTeChaveNFe(String chaveNFe) {
        // A null or blank key returns null without querying.
        if (chaveNFe == null || chaveNFe.trim().isEmpty()) {
            return null;
        }
        // Compares the trimmed key; when several rows share it, the one with the highest key value
        // is taken.
        List list = session().createQuery("from XMLNFeCTe x where x.chaveNFe = :chave order by x.identificador desc")
                .setParameter("chave", chaveNFe.trim()).setMaxResults(1).list();
        return list.isEmpty() ? null : (XMLNFeCTe) list.get(0);
    }

    @Override
    public XMLNFeCTe saveOrUpdate(XMLNFeCTe xml) {
        try {
            return (XMLNFeCTe) dao.saveOrUpdate(xml);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<XMLNFeCTe> findXMlNfeCTeFiltrosCondicoes(Date dataInicial, Date dataFinal, XMLNFeCteConstants status, int start, int size,
            Short filtrarCnpj, String cnpjEmpresa, Short buscarXmlEmpresaTransp) {
        // between includes both bounds, and a null bound makes it match no row.
        String hql = "from XMLNFeCTe x where x.dataEmissao between :dataInicial and :dataFinal";
        // Not billed also takes rows with no flag, i.e. flag null or 0; XML_NFE_CTE_TODOS or a
        // null status adds no flag condition at all.
        if (status == XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS) {
            hql += " and (x.flag is null or x.flag = :flag)";
        } else if (status != null && status != XMLNFeCteConstants.XML_NFE_CTE_TODOS) {
            hql += " and x.flag = :flag";
        }
        Query q = query(hql, filtrarCnpj, cnpjEmpresa, buscarXmlEmpresaTransp)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal);
        // Bound only when a :flag placeholder was added above, since Hibernate rejects a parameter
        // name that the query does not contain.
        if (status != null && status != XMLNFeCteConstants.XML_NFE_CTE_TODOS) {
            q.setParameter("flag", status.value());
        }
        // start is the offset of the first row and a size of 0 or less leaves the page unbounded,
        // e.g. start 20 and size 10 give rows 21 to 30 in the sort order set by query().
        q.setFirstResult(start);
        if (size > 0) {
            q.setMaxResults(size);
        }
        return q.list();
    }

    @Override
    public List<XMLNFeCTe> findXMlNfeCTeNumeroDoc(Long numeroInicial, Long numeroFinal, Short filtrarCnpj, String cnpjEmpresa,
            Short buscarXmlEmpresaTransp) {
        // Both bounds are included; a null bound makes between match no row.
        return query("from XMLNFeCTe x where x.numeroDoc between :numeroInicial and :numeroFinal", filtrarCnpj, cnpjEmpresa, buscarXmlEmpresaTransp)
                .setParameter("numeroInicial", numeroInicial)
                .setParameter("numeroFinal", numeroFinal)
                .list();
    }

    @Override
    public List<XMLNFeCTe> findXMlNfeChaveNFe(String chaveNFe, Short filtrarCnpj, String cnpjEmpresa, Short buscarXmlEmpresaTransp) {
        // A null key binds null, and an equality with null matches no row; unlike
        // getXMlNfeCTeChaveNFe this returns every row for the key, not only the newest.
        return query("from XMLNFeCTe x where x.chaveNFe = :chave", filtrarCnpj, cnpjEmpresa, buscarXmlEmpresaTransp)
                .setParameter("chave", chaveNFe == null ? null : chaveNFe.trim())
                .list();
    }

    /**
     * With the CNPJ filter on, only the documents the company carries are found, and also those it
     * issued when it searches the transport company's own XML.
     */
    private static Query query(String hql, Short filtrarCnpj, String cnpjEmpresa, Short buscarXmlEmpresaTransp) {
        boolean filtrar = SIM.equals(filtrarCnpj);
        // The issuer condition applies only when the CNPJ filter is on, e.g. filtrarCnpj 1 with
        // buscarXmlEmpresaTransp 1 gives carrier or issuer, filtrarCnpj 1 alone gives carrier
        // only, and filtrarCnpj 0 adds no CNPJ condition.
        boolean emitente = filtrar && SIM.equals(buscarXmlEmpresaTransp);
        if (filtrar) {
            hql += emitente ? " and (x.cnpjTransportador = :cnpj or x.cnpjEmitente = :cnpj)" : " and x.cnpjTransportador = :cnpj";
        }
        // The sort is appended last so the conditions added by the caller and above stay inside
        // the where clause.
        Query q = session().createQuery(hql + " order by x.dataEmissao, x.numeroDoc, x.identificador");
        if (filtrar) {
            // cnpjEmpresa is bound as given; a null value matches no row.
            q.setParameter("cnpj", cnpjEmpresa);
        }
        return q;
    }

    private static Session session() {
        // Every query here runs on the session CoreBdUtil currently provides.
        return CoreBdUtil.getInstance().getSession();
    }
}
