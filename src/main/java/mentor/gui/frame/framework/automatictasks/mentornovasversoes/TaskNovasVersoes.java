/*
 * A scheduled job that checks the update server for newer versions. It downloads the update XML
 * through the HTTP proxy into a temporary file, parses it with external entities and DTD loading
 * turned off, and deletes the file. It keeps each versao element whose id and subCodigo pair is
 * greater than the local version. If any remain, it waits 30 seconds and then shows a clickable
 * popup in the main frame that opens DadosNovasVersoesFrame with those versions. Any exception is
 * logged and ends the run without a popup.
 */
package mentor.gui.frame.framework.automatictasks.mentornovasversoes;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;

import contato.swing.ContatoLabel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.framework.aboutmentor.VersaoURL;
import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.properties.LocalProperties;
import mentorcore.properties.NetworkProperties;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskNovasVersoes extends DefaultJob {

    private static final TLogger logger = TLogger.get(TaskNovasVersoes.class);

    public TaskNovasVersoes() {
        // JOB_NAME is an inherited field, set here per instance.
        JOB_NAME = "novas_versoes";
    }

    public void execute(JobExecutionContext jec) throws JobExecutionException {
        try {
            // A non-numeric local code throws NumberFormatException, which the Throwable handler
            // logs.
            Long codigoLocal = new Long(LocalProperties.getInstance().getCodigoVersao());
            Long subcodigoLocal = new Long(LocalProperties.getInstance().getSubCodigoVersao());
            SAXBuilder builder = new SAXBuilder();
            // These switches stop the parser from fetching external entities or external DTDs
            // named in the downloaded file.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder.setExpandEntities(false);
            File arquivo = getFile();
            Document documento;
            try {
                // The finally block deletes the temporary file whether parsing succeeds or fails.
                documento = builder.build(arquivo);
            } finally {
                arquivo.delete();
            }
            Element rootElement = documento.getRootElement();
            List versoesXml = rootElement.getChildren("versao");
            List versoesUp = new ArrayList();
            int contador = 0;
            for (Object o : versoesXml) {
                Element versaoElement = (Element) o;
                // A missing id or subCodigo attribute makes new Integer throw, which aborts the
                // whole run. A missing or non-"true" beta attribute gives false.
                Integer subcodigoRem = new Integer(versaoElement.getAttributeValue("subCodigo"));
                Integer codigoRem = new Integer(versaoElement.getAttributeValue("id"));
                Boolean beta = new Boolean(versaoElement.getAttributeValue("beta"));
                String url = versaoElement.getChildText("url");
                // only versions newer than the local one are offered
                if ((codigoRem > codigoLocal) || (codigoRem.intValue() == codigoLocal.longValue() && subcodigoRem > subcodigoLocal)) {
                    // Against a local version 5.3, remote 6.0 or 5.4 reaches here, while 5.3 and
                    // 4.9 are skipped.
                    VersaoURL v = new VersaoURL(codigoRem, subcodigoRem, url);
                    v.setBeta(beta);
                    versoesUp.add(v);
                }
            }
            if (!versoesUp.isEmpty()) {
                // The 30-second pause blocks the job's own thread before the popup appears.
                Thread.sleep(30000);
                showBaloon(versoesUp);
            }
        } catch (JDOMException ex) {
            logger.error(ex.getMessage(), ex);
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private File getFile() throws IOException {
        // A new temp file is created on every run; it is removed here if the download fails,
        // otherwise the caller deletes it after parsing.
        File f = File.createTempFile("temp", ".xml");
        boolean baixado = false;
        try {
            // The URL is the configured server address with a fixed update path appended. A failed
            // download throws, so the finally block below deletes the empty file.
            ToolDownloadWeb.downloadFileToServer(f, NetworkProperties.getInstance().getEnderecoServidorMentor() + "/mentor/update/mentor/mentor_update.xml",
                    CompProxy.getProxy(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
            baixado = true;
        } finally {
            if (!baixado) {
                f.delete();
            }
        }
        return f;
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        // In Quartz a repeat count of 2 means three runs in total, one hour apart. Each run that
        // finds newer versions shows its own popup.
        return SimpleScheduleBuilder.simpleSchedule()
                .withRepeatCount(2)
                .withIntervalInHours(1);
    }

    /**
     * The list is captured by the listener, so each click opens a new dialog over the same
     * versions.
     */
    private void showBaloon(List versoes) {
        final ContatoLabel cl = new ContatoLabel("Nova versão disponível. Clique para ver o que mudou.");
        cl.setForeground(Color.BLUE);
        cl.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                DadosNovasVersoesFrame.showDialog(versoes);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                cl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                cl.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        MainFrame.getInstance().showGeneralPopup(cl);
    }
}
