/*
 * Wraps the NF-e taxpayer registry query. It needs the person's state and sends its abbreviation
 * together with the state registration and the CNPJ, returning the registration info found.
 */
package mentor.gui.frame.pessoas.consultacadastropessoa;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentorcore.exceptions.ExceptionService;

import nfe.exception.NFeException;
import nfe.versao400.model.TRetConsCad;
import nfe.versao400.service.NFeConsultaCadastro;

/**
 * Queries the tax authority's taxpayer registry for a state registration or CNPJ and gives the
 * taxpayer found.
 */
public class ConsultaCadastroPessoaFrame {

    public static TRetConsCad.InfCons.InfCad showDialog(UnidadeFederativa uf, String inscEstadual, String cnpj) throws ExceptionService {
        if (uf == null) {
            // Without a state there is nothing to query, so the call stops here before any request
            // is made.
            throw new ExceptionService("Informe a cidade da pessoa para consultar o cadastro.");
        }
        try {
            return new NFeConsultaCadastro().consultaCadastro(uf.getSigla(), inscEstadual, cnpj);
        } catch (NFeException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
