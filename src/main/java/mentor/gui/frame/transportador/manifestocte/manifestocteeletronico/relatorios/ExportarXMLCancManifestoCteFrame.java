/*
 * Exports the sent XML of MDF-e cancellation events. The base panel lists the events and writes
 * the files, and this class supplies how each event's XML is fetched, through the service bean
 * looked up by class, and how its file is named. The no-argument constructor collects the events
 * from the lots of the screen that is open.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCancelamentoManifestoCte;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the stored XML of MDF-e cancellation events into a folder.
 */
public class ExportarXMLCancManifestoCteFrame extends ExportarXMLManifestoCteBaseFrame {

    /**
     * The events of the lot of events open on the screen.
     */
    public ExportarXMLCancManifestoCteFrame() {
        this(getEventosTela());
    }

    public ExportarXMLCancManifestoCteFrame(List eventos) {
        super(eventos);
    }

    /**
     * Lots without a cancellation event are skipped, so the list is empty when no lot of the open
     * screen has one; the base panel then reports there is nothing to export.
     */
    private static List getEventosTela() {
        List ret = new ArrayList();
        for (LoteEventoManifestoCte l : getLotesEventosTela()) {
            if (l.getEventoCancelamento() != null) {
                ret.add(l.getEventoCancelamento());
            }
        }
        return ret;
    }

    @Override
    protected String getConteudoXML(Object item) {
        // The service is looked up on each call and queried by the event's identifier; the item
        // must be an EventoCancelamentoManifestoCte.
        XMLEventoCancelamentoManifestoCte xml = ConfApplicationContext.getBean(ServiceXMLEventoCancelamentoManifestoCte.class)
                .getXMLEventoCancelamentoMDFe(((EventoCancelamentoManifestoCte) item).getIdentificador());
        // No stored record gives null, which the base panel lists among items without XML instead
        // of writing a file.
        return xml != null ? xml.getConteudoEnviado() : null;
    }

    @Override
    protected String getNomeArquivo(Object item) {
        // Example: identifier 42 gives 42-canc-mdfe.xml.
        return ((EventoCancelamentoManifestoCte) item).getIdentificador() + "-canc-mdfe.xml";
    }
}
