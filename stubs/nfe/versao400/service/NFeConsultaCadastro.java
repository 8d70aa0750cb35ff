/*
 * Stand-in for the NF-e client library (the tax authority's invoice web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package nfe.versao400.service;

import nfe.exception.NFeException;
import nfe.versao400.model.TRetConsCad;

/**
 * The taxpayer registry query: the tax authority's web service can't be reached from here, so the
 * call answers that it is not available.
 */
public class NFeConsultaCadastro {

    public TRetConsCad.InfCons.InfCad consultaCadastro(String siglaUf, String inscEstadual, String cnpj) throws NFeException {
        throw new NFeException("Serviço de consulta de cadastro da Sefaz não disponível.");
    }
}
