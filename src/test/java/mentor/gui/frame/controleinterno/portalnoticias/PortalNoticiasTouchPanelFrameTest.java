/*
 * Serves a JAXB-written news file from a local HTTP server and points the servidor.mentor system
 * property at it. The test then checks that the news panel shows the entry whose expiry is ahead
 * and leaves out the one already expired. The server is stopped and the previous property value is
 * restored in a finally block.
 */
package mentor.gui.frame.controleinterno.portalnoticias;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;
import com.touchcomp.basementortools.tools.jaxb.ToolJaxb;
import com.touchcomp.touchvomodel.temp.portalnoticiastouch.DTOTempPortalNoticiasTouch;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PortalNoticiasTouchPanelFrameTest {

    /**
     * The news tab reads the file that the news portal publishes on the vendor's server and shows
     * the news not expired, with their summary as it was published.
     */
    @Test
    void mostraNoticiasNaoExpiradas() throws Exception {
        DTOTempPortalNoticiasTouch publicadas = new DTOTempPortalNoticiasTouch();
        // 86400000 ms is 24 hours, so the first entry expires a day from now and the second
        // expired a day ago.
        publicadas.getNoticias().add(noticia("Nova versão", "<b>Novidades da versão</b>", new Date(System.currentTimeMillis() + 86400000L)));
        publicadas.getNoticias().add(noticia("Aviso antigo", "Expirado", new Date(System.currentTimeMillis() - 86400000L)));
        byte[] xml = ToolJaxb.toXMl(publicadas, new ToolJaxb.Params()).getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is then read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The panel's request must hit this path; HttpServer answers any other path with 404.
        server.createContext("/mentor/portal_noticias/portal_noticias.xml", ex -> {
            // The body length is known in advance, so it is sent as a fixed Content-Length.
            ex.sendResponseHeaders(200, xml.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(xml);
            }
        });
        server.start();
        // The old value is kept so that the finally block can restore it, or clear the property if
        // it was unset.
        String anterior = System.getProperty("servidor.mentor");
        System.setProperty("servidor.mentor", "http://localhost:" + server.getAddress().getPort());
        try {
            PortalNoticiasTouchPanelFrame panel = new PortalNoticiasTouchPanelFrame();
            panel.iniciarBuscaNoticias(false);
            // The empty task finishes only after the tasks queued earlier on the event dispatch
            // thread have run, so any screen update the panel queued is in place.
            SwingUtilities.invokeAndWait(() -> { });
            // The editor pane is the view of the scroll pane that is the panel's first child.
            JEditorPane txt = (JEditorPane) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
            String html = txt.getText();
            // Accepts the accented word either as is or written as an HTML character entity.
            assertTrue(html.contains("Nova versão") || html.contains("Nova vers&#227;o"), html);
            // The summary was hex-encoded when published, so finding its text shows it was
            // decoded; only the part before the accent is matched.
            assertTrue(html.contains("Novidades da vers"), html);
            assertFalse(html.contains("Aviso antigo"), html);
        } finally {
            server.stop(0);
            if (anterior == null) {
                System.clearProperty("servidor.mentor");
            } else {
                System.setProperty("servidor.mentor", anterior);
            }
        }
    }

    private static DTOTempPortalNoticiasTouch.DTONoticia noticia(String descricao, String resumo, Date expiracao) {
        DTOTempPortalNoticiasTouch.DTONoticia n = new DTOTempPortalNoticiasTouch.DTONoticia();
        n.setNoticia(new DTOTempPortalNoticiasTouch.DTONoticiaInfo());
        n.getNoticia().setDescricao(descricao);
        // The summary is stored hex-encoded, as the panel reads it from the published file.
        n.getNoticia().setResumo(ToolHexString.encodeToHex(resumo));
        n.getNoticia().setDataExpiracao(expiracao);
        return n;
    }
}
