/*
 * Shows a list of documents with an Exportar button and writes each chosen document's XML into a
 * file in a folder the user picks. Subclasses supply two things per item: the XML text, null when
 * there is none, and the file name. The static helpers read the objects of whatever BasePanel the
 * main frame is showing, so subclasses can build their item list before the panel exists.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Writes the stored XML of MDF-e documents (manifests or their events) into a folder the user
 * chooses, one file each: the selected rows, or all when none is selected.
 */
public abstract class ExportarXMLManifestoCteBaseFrame extends JPanel {

    private static final TLogger logger = TLogger.get(ExportarXMLManifestoCteBaseFrame.class);

    private final JList<Object> lstItens = new JList<>();

    protected ExportarXMLManifestoCteBaseFrame(List itens) {
        setLayout(new BorderLayout());
        // A null list gives an empty one; items are shown by their toString, which the final
        // message also uses for items without XML.
        lstItens.setListData(itens != null ? itens.toArray() : new Object[0]);
        add(new JScrollPane(lstItens), BorderLayout.CENTER);
        ContatoButton btnExportar = new ContatoButton();
        btnExportar.setText("Exportar");
        btnExportar.addActionListener(e -> exportar());
        add(btnExportar, BorderLayout.SOUTH);
    }

    /**
     * The stored XML of the item, or null when it has none.
     */
    protected abstract String getConteudoXML(Object item);

    protected abstract String getNomeArquivo(Object item);

    private void exportar() {
        // Copied into a new list so that the fallback below can add to it.
        List<Object> itens = new ArrayList<>(lstItens.getSelectedValuesList());
        if (itens.isEmpty()) {
            for (int i = 0; i < lstItens.getModel().getSize(); i++) {
                itens.add(lstItens.getModel().getElementAt(i));
            }
        }
        // Still empty only when the list has no items at all.
        if (itens.isEmpty()) {
            DialogsHelper.showError("Nenhum documento a ser exportado.");
            return;
        }
        File dir = ContatoFileChooserUtilities.getDirectoryToSave("Diretório para salvar os XML");
        // Null means the user cancelled the folder choice, so nothing is written.
        if (dir == null) {
            return;
        }
        int gerados = 0;
        // Collects one line per item without XML, from its toString.
        String semXML = "";
        for (Object item : itens) {
            String xml = getConteudoXML(item);
            if (xml == null) {
                semXML += "\n" + item;
                continue;
            }
            try {
                // Writes UTF-8, creating the file or overwriting one of the same name in the
                // folder.
                Files.write(new File(dir, getNomeArquivo(item)).toPath(), xml.getBytes(StandardCharsets.UTF_8));
                gerados++;
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gravar o XML: " + ex.getMessage());
                // The first write error stops the loop: files already written stay in the folder
                // and no summary is shown.
                return;
            }
        }
        // Example: three items, one without XML, give "2 XML(s) gerado(s) em" plus the folder
        // path, followed by that item's line.
        String msg = gerados + " XML(s) gerado(s) em " + dir.getAbsolutePath();
        if (!semXML.isEmpty()) {
            msg += "\nSem XML gravado:" + semXML;
        }
        DialogsHelper.showInfo(msg);
    }

    /**
     * The lots of events of the screen that is open: its current lot, or its list.
     */
    protected static List<LoteEventoManifestoCte> getLotesEventosTela() {
        List<LoteEventoManifestoCte> ret = new ArrayList<>();
        // Objects of other types are dropped, so on a screen without lots the result is empty.
        for (Object o : getObjetosTela()) {
            if (o instanceof LoteEventoManifestoCte) {
                ret.add((LoteEventoManifestoCte) o);
            }
        }
        return ret;
    }

    /**
     * The objects of the screen that is open: its current object, or its list when it has none.
     */
    protected static List getObjetosTela() {
        List ret = new ArrayList();
        // A null body panel leaves content null, which fails the instanceof check and gives an
        // empty list.
        Component content = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        if (content instanceof BasePanel) {
            BasePanel base = (BasePanel) content;
            // The current object wins; the screen's list is used only when it has no current
            // object.
            if (base.getCurrentObject() != null) {
                ret.add(base.getCurrentObject());
            } else if (base.getList() != null) {
                ret.addAll(base.getList());
            }
        }
        return ret;
    }
}
