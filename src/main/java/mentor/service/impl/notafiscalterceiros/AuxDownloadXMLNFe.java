/*
 * Fetches an NF-e's XML from the distribution service by its access key, passing the logged-in
 * company's CNPJ, and stores it on the XMLNfeTerceiros record kept for that key. The key comes
 * from the manifestation event's recipient query. The record is fetched or created, given the XML
 * and saved, and the saved instance is returned.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import nfe.exception.NFeException;
import nfe.versao400.service.NFeDistribuicaoDFe;

/**
 * Downloads from the tax authority the XML of the NF-e of a recipient's manifestation and keeps it
 * under the NF-e's access key.
 */
public class AuxDownloadXMLNFe {

    public XMLNfeTerceiros downloadXMLNFe(EvtNFeManifestoDest evt) throws ExceptionService {
        String chave = evt.getConsultaNfeDest().getChNFe();
        String cnpj = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
        String xml;
        try {
            xml = new NFeDistribuicaoDFe().downloadNFe(cnpj, chave);
        } catch (NFeException ex) {
            // A download failure becomes an ExceptionService that carries the NFe message and
            // cause. Nothing is saved in that case.
            throw new ExceptionService(ex.getMessage(), ex);
        }
        ServiceXMLNFeTerceiros service = Context.get(ServiceXMLNFeTerceiros.class);
        XMLNfeTerceiros x = service.getOrCreateXMLNFeTerceirosChave(chave);
        x.setConteudoXML(xml);
        return service.saveOrUpdate(x);
    }
}
