/*
 * Looks up the company-specific settings row of an MDF-e nature of operation with one HQL query on
 * the current session.
 */
package com.touchcomp.basementorservice.service.impl.naturezaoperacaomanifestocte;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresaManifesto;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoManifestoCte;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceNaturezaOperacaoManifestoCteImpl {

    /**
     * The settings (series) of the MDF-e nature of operation for the company, or null when it has
     * none.
     */
    public NaturezaOperacaoEmpresaManifesto pesquisarNaturezaOperacaoEmpresa(NaturezaOperacaoManifestoCte natureza, Empresa empresa) {
        // setMaxResults(1) keeps uniqueResult from failing when the company has several rows for
        // the nature; the one with the lowest identificador is returned.
        return (NaturezaOperacaoEmpresaManifesto) CoreBdUtil.getInstance().getSession()
                .createQuery("from NaturezaOperacaoEmpresaManifesto n where n.naturezaOperacaoManifestoCte = :natureza and n.empresa = :empresa order by n.identificador")
                .setParameter("natureza", natureza)
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
