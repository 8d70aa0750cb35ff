package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

public interface ServiceConsultaNFeDestNFe {

    /**
     * The active NF-e found by the company's queries between the dates that have no recipient
     * manifest event yet.
     */
    List<ConsultaNFeDestNFe> getNFeConsultadasSemManifesto(Empresa empresa, Date dataInicial, Date dataFinal);

    ConsultaNFeDestNFe saveOrUpdate(ConsultaNFeDestNFe vo);

    /**
     * The active NF-e found by the company's queries between the dates whose XML is stored and
     * not yet entered as a third-party note.
     */
    List<ConsultaNFeDestNFe> getNFeCentralDocEletronicos(Empresa empresa, Date dataInicial, Date dataFinal);
}
