/*
 * Lists the RPS models already used by a company's RPS for a person category and service, read
 * through the shared Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.modelorps;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ServicoRPS;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceModeloRPSImpl {

    /**
     * The RPS models that the company's RPS of the given person category and service were issued
     * with.
     */
    public List<ModeloRPS> pesquisarModeloRpsCategoriaPessoaServicoRps(CategoriaPessoa categoriaPessoa, ServicoRPS servicoRps, Empresa empresa) {
        // Selecting through Rps with distinct gives each model once, however many RPS used it.
        // With no order given, the list order is up to the database.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct r.modeloRps from Rps r where r.categoriaPessoa = :categoria and r.servicoRPS = :servico"
                        + " and r.empresa = :empresa and r.modeloRps is not null")
                .setParameter("categoria", categoriaPessoa)
                .setParameter("servico", servicoRps)
                .setParameter("empresa", empresa)
                .list();
    }
}
