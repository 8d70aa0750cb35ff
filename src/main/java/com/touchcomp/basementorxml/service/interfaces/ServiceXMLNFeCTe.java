/*
 * Declares access to XMLNFeCTe records: one record by NFe key, a save, and three list searches.
 * The searches go by date range and status with start and size paging, by a range of document
 * numbers, and by key. Each search takes the same CNPJ filter arguments.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLNFeCTe;

import java.util.Date;
import java.util.List;

public interface ServiceXMLNFeCTe {

    XMLNFeCTe getXMlNfeCTeChaveNFe(String chaveNFe);

    XMLNFeCTe saveOrUpdate(XMLNFeCTe xml);

    List<XMLNFeCTe> findXMlNfeCTeFiltrosCondicoes(Date dataInicial, Date dataFinal, XMLNFeCteConstants status, int start, int size,
            Short filtrarCnpj, String cnpjEmpresa, Short buscarXmlEmpresaTransp);

    List<XMLNFeCTe> findXMlNfeCTeNumeroDoc(Long numeroInicial, Long numeroFinal, Short filtrarCnpj, String cnpjEmpresa,
            Short buscarXmlEmpresaTransp);

    List<XMLNFeCTe> findXMlNfeChaveNFe(String chaveNFe, Short filtrarCnpj, String cnpjEmpresa, Short buscarXmlEmpresaTransp);
}
