package mentor.utilities.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorxml.model.XMLManifestoCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

public class ManifestoCteUtilities {

    /**
     * The stored XML of the manifest, or null when it has none.
     */
    public static XMLManifestoCte findXMLManifestoCte(ManifestoCteEletronico manifesto) {
        if (manifesto == null || manifesto.getIdentificador() == null) {
            return null;
        }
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
            ret.setIdManifestoCte(manifesto.getIdentificador());
        }
        return ret;
    }

    public static XMLManifestoCte saveOrUpdateXMLManifesto(XMLManifestoCte xml) throws ExceptionDatabase {
        return (XMLManifestoCte) new CoreBaseDAO(XMLManifestoCte.class).saveOrUpdate(xml);
    }
}
