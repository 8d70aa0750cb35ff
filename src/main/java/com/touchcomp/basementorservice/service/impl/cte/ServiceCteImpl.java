/*
 * Runs CT-e queries and persistence and sends CT-e cargo-insurance registrations. Lookups go
 * either through an HQL query on the CT-e/NF-e link or through CteDAO. Saving goes through a
 * generic CoreBaseDAO, and registration sends the CT-e's stored XML through CliAverbacaoCTe.
 */
package com.touchcomp.basementorservice.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementorclientwebservices.averbacao.CliAverbacaoCTe;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.interfaces.ServiceCte;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLCTe;

import java.util.List;

import mentor.dao.impl.CteDAO;
import mentor.service.impl.cte.UtilCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceCteImpl implements ServiceCte {

    /**
     * Returns every CT-e that references the given NF-e key. distinct makes each CT-e appear once
     * even if it links the key in several rows. When nothing matches, the list is empty.
     */
    @Override
    public List<Cte> pesquisarCteChaveNotaNfe(String chaveNFe) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct n.cte from CTeNFe n where n.chaveNFe = :chave")
                .setParameter("chave", chaveNFe)
                .list();
    }

    /**
     * The company's CT-e of that series and number, or null.
     */
    public Cte pesquisarCteNumeroSerieEmpresa(String serie, Long numero, Empresa empresa) {
        return new CteDAO().buscarCte(serie, numero, empresa);
    }

    /**
     * Saves or updates the CT-e with a generic DAO and turns database errors into
     * ExceptionService, keeping the cause.
     */
    public Cte saveOrUpdate(Cte cte) throws ExceptionService {
        try {
            return (Cte) new CoreBaseDAO(Cte.class).saveOrUpdate(cte);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Registers (averba) the cargo insurance of the authorised CT-e with the insurer, when the
     * billing options hold the insurer's access; without it nothing is registered.
     */
    public Cte enviarAverbacaoAprovado(Cte cte, OpcoesFaturamentoTransp opcoes) throws ExceptionIO {
        return averbar(cte, opcoes);
    }

    /**
     * Tells the insurer that the CT-e was cancelled, as enviarAverbacaoAprovado.
     */
    public Cte enviarAverbacaoCancelado(Cte cte, OpcoesFaturamentoTransp opcoes) throws ExceptionIO {
        return averbar(cte, opcoes);
    }

    /**
     * The approved and cancelled paths both run here with identical arguments. Whatever differs
     * between them comes only from the XML currently stored for the CT-e.
     */
    private Cte averbar(Cte cte, OpcoesFaturamentoTransp opcoes) throws ExceptionIO {
        // The ATM code and the user must both hold text, otherwise the CT-e is returned untouched
        // and nothing is sent. The password is not checked.
        if (opcoes == null || !ToolMethods.isStrWithData(opcoes.getCodAtmAverbacao()) || !ToolMethods.isStrWithData(opcoes.getUsuarioAverbacao())) {
            return cte;
        }
        XMLCTe xml = UtilCte.findXMLCTe(cte);
        // If no XML is found for the CT-e, null is passed on as the content.
        new CliAverbacaoCTe().averbar(xml != null ? xml.getConteudoXML() : null, opcoes.getUsuarioAverbacao(), opcoes.getSenhaAverbacao(), opcoes.getCodAtmAverbacao());
        // The same instance is returned, with no change made here.
        return cte;
    }
}
