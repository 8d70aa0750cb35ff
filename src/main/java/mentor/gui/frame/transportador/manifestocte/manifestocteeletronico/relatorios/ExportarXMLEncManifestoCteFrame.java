/*
 * Exports the sent XML of MDF-e closing events, fetched by event identifier from the closing-event
 * XML service and named after that identifier. Events come either from the lots of the open
 * screen, through the no-argument constructor, or from a list a caller passes to showDialog, which
 * wraps the panel in its own modal window.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoEncerramentoManifestoCte;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Writes the stored XML of MDF-e closing events into a folder.
 */
public class ExportarXMLEncManifestoCteFrame extends ExportarXMLManifestoCteBaseFrame {

    /**
     * The events of the lot of events open on the screen.
     */
    public ExportarXMLEncManifestoCteFrame() {
        this(getEventosTela());
    }

    public ExportarXMLEncManifestoCteFrame(List eventos) {
        super(eventos);
    }

    /**
     * Opens the export of these closing events in a modal dialog.
     */
    public static void showDialog(List eventos) {
        // Modal, with the main frame as owner, so the call blocks until the user closes the
        // dialog.
        JDialog d = new JDialog(MainFrame.getInstance(), "Exportar XML Encerramento", true);
        d.add(new ExportarXMLEncManifestoCteFrame(eventos));
        d.setSize(500, 400);
        // Null centres the dialog on the screen rather than on the main frame.
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    /**
     * Same filter as the cancellation export, on closing events: each lot adds at most one event.
     */
    private static List getEventosTela() {
        List ret = new ArrayList();
        for (LoteEventoManifestoCte l : getLotesEventosTela()) {
            if (l.getEventoEncerramento() != null) {
                ret.add(l.getEventoEncerramento());
            }
        }
        return ret;
    }

    @Override
    protected String getConteudoXML(Object item) {
        // The cast fails for items that are not EventoEncerramentoManifestoCte, so a list passed
        // to showDialog must hold only those.
        XMLEventoEncerramentoManifestoCte xml = ConfApplicationContext.getBean(ServiceXMLEventoEncerramentoManifestoCte.class)
                .getXMLEventoEncerramentoMDFe(((EventoEncerramentoManifestoCte) item).getIdentificador());
        // No stored record gives null, and the item is then listed as having no XML.
        return xml != null ? xml.getConteudoEnviado() : null;
    }

    @Override
    protected String getNomeArquivo(Object item) {
        // Example: identifier 42 gives 42-enc-mdfe.xml, distinct from the cancellation file of the
        // same identifier in the same folder.
        return ((EventoEncerramentoManifestoCte) item).getIdentificador() + "-enc-mdfe.xml";
    }
}
