/*
 * Collects MDF-e manifests, either from the objects of the open screen or from a given list, and
 * passes them to ExportarXMLManifestoCteBaseFrame. Through its two overrides it gives, for each
 * item, the stored XML text and an output file name. The item is cast to ManifestoCteEletronico in
 * both overrides, so the list handed to the base class must hold only manifests.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorxml.model.XMLManifestoCte;

import java.util.ArrayList;
import java.util.List;

import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

/**
 * Writes the stored XML of MDF-e manifests into a folder.
 */
public class ExportarXMLManifestoCteFrame extends ExportarXMLManifestoCteBaseFrame {

    /**
     * The manifests of the screen that is open.
     */
    public ExportarXMLManifestoCteFrame() {
        this(getManifestosTela());
    }

    public ExportarXMLManifestoCteFrame(List<ManifestoCteEletronico> manifestos) {
        super(manifestos);
    }

    /**
     * Maps each screen object to manifests. A manifest is added as it is. A billing lot adds all
     * of its manifests when its list is not null. An event lot adds the manifest of its closing
     * event, or of its cancellation event when there is no closing event. Any other object is
     * skipped. A manifest reached both directly and through a lot is added once for each path.
     */
    private static List<ManifestoCteEletronico> getManifestosTela() {
        List<ManifestoCteEletronico> ret = new ArrayList<>();
        for (Object o : getObjetosTela()) {
            if (o instanceof ManifestoCteEletronico) {
                ret.add((ManifestoCteEletronico) o);
            } else if (o instanceof LoteFaturamentoManifestoCte && ((LoteFaturamentoManifestoCte) o).getManifestoCte() != null) {
                ret.addAll(((LoteFaturamentoManifestoCte) o).getManifestoCte());
            } else if (o instanceof LoteEventoManifestoCte) {
                LoteEventoManifestoCte l = (LoteEventoManifestoCte) o;
                if (l.getEventoEncerramento() != null) {
                    ret.add(l.getEventoEncerramento().getManifestoCteEletronico());
                } else if (l.getEventoCancelamento() != null) {
                    ret.add(l.getEventoCancelamento().getManifestoCteEletronico());
                }
            }
        }
        return ret;
    }

    @Override
    protected String getConteudoXML(Object item) {
        // Returns null when no stored XML is found for the manifest.
        XMLManifestoCte xml = ManifestoCteUtilities.findXMLManifestoCte((ManifestoCteEletronico) item);
        return xml != null ? xml.getConteudoXML() : null;
    }

    @Override
    protected String getNomeArquivo(Object item) {
        ManifestoCteEletronico m = (ManifestoCteEletronico) item;
        // Uses the manifest key when present, else the identifier. Key K gives "K-mdfe.xml", and
        // identifier 15 with no key gives "15-mdfe.xml".
        return (m.getChaveManifestoCte() != null ? m.getChaveManifestoCte() : String.valueOf(m.getIdentificador())) + "-mdfe.xml";
    }
}
