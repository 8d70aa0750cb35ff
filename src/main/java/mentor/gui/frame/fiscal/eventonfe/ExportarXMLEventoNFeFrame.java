package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementorlogger.TLogger;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Writes the XML of NF-e events (cancellation, correction letter) into a folder the user chooses,
 * one file for each event.
 */
public class ExportarXMLEventoNFeFrame {

    private static final TLogger logger = TLogger.get(ExportarXMLEventoNFeFrame.class);

    public static void showDialog(List eventos) {
        if (eventos == null || eventos.isEmpty()) {
            DialogsHelper.showError("Nenhum evento selecionado.");
            return;
        }
        File dir = ContatoFileChooserUtilities.getDirectoryToSave("Diretório para salvar os XML");
        if (dir == null) {
            return;
        }
        int gerados = 0;
        for (Object o : eventos) {
            try {
                if (exportar((EventoNFe) o, dir) != null) {
                    gerados++;
                }
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gravar o XML do evento: " + ex.getMessage());
                return;
            }
        }
        DialogsHelper.showInfo(gerados + " XML de evento(s) gerado(s) em " + dir.getAbsolutePath());
    }

    /**
     * The file written for the event, or null for an event of a kind that has no XML here.
     */
    public static File exportar(EventoNFe evento, File dir) throws IOException {
        Element xml = toXML(evento);
        if (xml == null) {
            return null;
        }
        Element inf = xml.getChild("infEvento", xml.getNamespace());
        File f = new File(dir, inf.getAttributeValue("Id") + "-evento.xml");
        try (OutputStream out = new FileOutputStream(f)) {
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(xml), out);
        }
        return f;
    }

    /**
     * The event in the NF-e event layout (version 1.00).
     */
    public static Element toXML(EventoNFe evento) {
        return CoreUtilityFactory.getUtilityNFe().toXMLEventoNFe(evento);
    }
}
