/*
 * Stand-in for the NF-e client library (the tax authority's invoice web services), which no registry serves: the
 * distribution service (NFeDistribuicaoDFe) that hands a recipient the XML of an NF-e issued to it.
 */
package nfe.versao400.service;

import nfe.exception.NFeException;

/**
 * The download of an NF-e's XML by its access key: the tax authority's web service can't be
 * reached from here, so the call answers that it is not available.
 */
public class NFeDistribuicaoDFe {

    public String downloadNFe(String cnpjDestinatario, String chaveNFe) throws NFeException {
        throw new NFeException("Serviço de distribuição de NFe da Sefaz não disponível.");
    }
}
