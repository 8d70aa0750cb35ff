/*
 * Downloads a news XML file from the address in NetworkProperties into a temporary file, turns it
 * into a DTOTempPortalNoticiasTouch with JAXB, renders the news that have not expired as HTML and
 * shows it in a read-only editor pane. iniciarBuscaNoticias runs the fetch either on the caller's
 * thread or on a new one. In both cases the text reaches the pane through
 * SwingUtilities.invokeLater, so the component is only changed on the event dispatch thread. Any
 * failure is logged and shown in the pane as a message instead of the news.
 */
package mentor.gui.frame.controleinterno.portalnoticias;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;
import com.touchcomp.basementortools.tools.jaxb.ToolJaxb;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.touchvomodel.temp.portalnoticiastouch.DTOTempPortalNoticiasTouch;

import java.awt.BorderLayout;
import java.io.File;
import java.net.Proxy;
import java.util.Date;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import mentorcore.properties.NetworkProperties;

import org.apache.commons.codec.DecoderException;

/**
 * The news tab: reads the news file that the news portal screen publishes on the vendor's server
 * and shows the ones not expired.
 */
public class PortalNoticiasTouchPanelFrame extends JPanel {

    private static final TLogger logger = TLogger.get(PortalNoticiasTouchPanelFrame.class);
    /**
     * The "text/html" content type makes the pane render the tags that toHtml builds instead of
     * showing them as text.
     */
    private final JEditorPane txtNoticias = new JEditorPane("text/html", "");

    public PortalNoticiasTouchPanelFrame() {
        setLayout(new BorderLayout());
        txtNoticias.setEditable(false);
        add(new JScrollPane(txtNoticias), BorderLayout.CENTER);
    }

    /**
     * Fetches the news, in a thread of its own when emSegundoPlano is true.
     */
    public void iniciarBuscaNoticias(boolean emSegundoPlano) {
        if (emSegundoPlano) {
            // A new thread lets the caller go on at once while the download runs.
            new Thread(this::buscarNoticias).start();
        } else {
            buscarNoticias();
        }
    }

    private void buscarNoticias() {
        String html;
        File arquivo = null;
        try {
            // The download goes to a temporary file, which the finally block deletes whether or
            // not the fetch succeeds.
            arquivo = File.createTempFile("portal_noticias", ".xml");
            ToolDownloadWeb.downloadFileToServer(arquivo, NetworkProperties.getInstance().getEnderecoServidorMentor()
                    + "/mentor/portal_noticias/portal_noticias.xml", Proxy.NO_PROXY);
            String data = ToolFile.getConteudoArquivo(arquivo);
            DTOTempPortalNoticiasTouch noticias = new DTOTempPortalNoticiasTouch();
            // An empty download keeps the freshly built, empty DTO instead of handing empty text
            // to JAXB.
            if (TMethods.isStrWithData(data)) {
                noticias = (DTOTempPortalNoticiasTouch) ToolJaxb.toObject(data, DTOTempPortalNoticiasTouch.class);
            }
            html = toHtml(noticias);
        } catch (Exception ex) {
            // Download, parsing and decoding errors all land here, and the pane then shows the
            // exception message.
            logger.error(ex.getClass(), ex);
            html = "Não foi possível buscar as notícias: " + ex.getMessage();
        } finally {
            if (arquivo != null) {
                arquivo.delete();
            }
        }
        // The text is copied into a variable assigned once, because html is set in two branches
        // and the lambda needs an effectively final value.
        String texto = html;
        SwingUtilities.invokeLater(() -> txtNoticias.setText(texto));
    }

    private String toHtml(DTOTempPortalNoticiasTouch noticias) throws DecoderException {
        StringBuilder html = new StringBuilder("<html><body>");
        for (DTOTempPortalNoticiasTouch.DTONoticia n : noticias.getNoticias()) {
            DTOTempPortalNoticiasTouch.DTONoticiaInfo info = n.getNoticia();
            // A news item is skipped once its expiry date is before now; an item with no expiry
            // date is always shown.
            if (info.getDataExpiracao() != null && info.getDataExpiracao().before(new Date())) {
                continue;
            }
            html.append("<h3>").append(info.getDescricao()).append("</h3>");
            if (info.getResumo() != null) {
                // The summary is stored hex-encoded and decoded before being appended; bad hex
                // throws DecoderException, which fails the whole fetch and shows the error text.
                html.append(ToolHexString.decodeHex(info.getResumo()));
            }
            if (info.getUrl() != null) {
                html.append("<p><a href=\"").append(info.getUrl()).append("\">").append(info.getUrl()).append("</a></p>");
            }
        }
        return html.append("</body></html>").toString();
    }
}
