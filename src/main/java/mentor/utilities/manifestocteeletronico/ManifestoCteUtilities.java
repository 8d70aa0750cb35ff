/*
 * Reads and writes the stored XML of an electronic CT-e manifest and renders the manifest's DAMDFE
 * as a PDF. findCreateXMLManifestoCte builds on the lookup, so callers get either the stored
 * record or a new, unsaved one linked to the manifest, which saveOrUpdateXMLManifesto can then
 * persist through the generic DAO. getFileDamdfe takes its BI from the shared manifest billing
 * options and wraps the BI service's failures as file errors.
 */
package mentor.utilities.manifestocteeletronico;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLManifestoCte;

import java.io.File;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionFileManipulation;

public class ManifestoCteUtilities {

    /**
     * The stored XML of the manifest, or null when it has none.
     */
    public static XMLManifestoCte findXMLManifestoCte(ManifestoCteEletronico manifesto) {
        if (manifesto == null || manifesto.getIdentificador() == null) {
            return null;
        }
        // Several XML rows may point at one manifest; sorting by identifier descending with a
        // single result returns the newest, so uniqueResult never sees more than one row.
        return (XMLManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLManifestoCte x where x.idManifestoCte = :id order by x.identificador desc")
                .setParameter("id", manifesto.getIdentificador())
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The stored XML of the manifest, or a new one for it when it has none.
     */
    public static XMLManifestoCte findCreateXMLManifestoCte(ManifestoCteEletronico manifesto) {
        XMLManifestoCte ret = findXMLManifestoCte(manifesto);
        if (ret == null) {
            ret = new XMLManifestoCte();
            // The manifest must be non-null here, since the lookup also returns null for a null
            // manifest; a manifest without an identifier gives a record whose link is null.
            ret.setIdManifestoCte(manifesto.getIdentificador());
        }
        return ret;
    }

    public static XMLManifestoCte saveOrUpdateXMLManifesto(XMLManifestoCte xml) throws ExceptionDatabase {
        return (XMLManifestoCte) new CoreBaseDAO(XMLManifestoCte.class).saveOrUpdate(xml);
    }

    /**
     * The DAMDFE of the manifest in PDF, made by the DAMDFE BI of the manifest billing options.
     */
    public static File getFileDamdfe(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation {
        // Checked before the try so a missing BI gives its own message instead of a BI build
        // error.
        if (StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe() == null) {
            throw new ExceptionFileManipulation("Informe o BI do DAMDFE nas Opções de Faturamento do Manifesto CTe.");
        }
        try {
            return ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(
                    StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe(), ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(manifesto)).getFile();
        } catch (ExceptionBuildBI | ExceptionIO ex) {
            // Build and IO failures become one exception type, keeping the cause and prefixing its
            // message.
            throw new ExceptionFileManipulation("Erro ao gerar o DAMDFE: " + ex.getMessage(), ex);
        }
    }
}
