/*
 * Lets the user choose the XML file of a generated third-party return note. When moving forward,
 * the file is read as UTF-8 text into an XMLNfeTerceiros kept in the wizard map under "XML".
 * showPanel enables the chooser only when the shared return object holds a generated third-party
 * note. selecionarArquivo keeps the chosen file, isValidNext rejects a chosen file that no longer
 * exists, and closePanel does the reading, giving the note's access key to the XML object.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoFileChooser;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Wizard step that takes the XML file of the third-party return note, which the last step links
 * to the note once it is saved (parameter "XML"). An own note needs none.
 */
public class DadosXmlDevolucaoFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(DadosXmlDevolucaoFrame.class);
    private final ContatoTextField txtArquivo = new ContatoTextField();
    private final ContatoButton btnArquivo = new ContatoButton();
    private HashMap params;
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;
    /**
     * Null until the user approves a choice. With no file, both the check and the reading are
     * skipped, so the step can be passed without one.
     */
    private File arquivo;

    public DadosXmlDevolucaoFrame() {
        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Arquivo XML da Nota Fiscal de Devolução (Terceiros)");
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 2;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.insets = new Insets(5, 5, 0, 0);
        add(lbl, gc);
        txtArquivo.setEnabled(false);
        txtArquivo.setColumns(50);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.insets = new Insets(3, 5, 0, 0);
        add(txtArquivo, gc);
        btnArquivo.setText("Selecionar");
        btnArquivo.addActionListener(e -> selecionarArquivo());
        gc = new GridBagConstraints();
        gc.gridx = 1;
        gc.gridy = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.insets = new Insets(3, 5, 0, 0);
        add(btnArquivo, gc);
    }

    /**
     * A cancelled dialog keeps the earlier choice. The filter offers only names ending in .xml.
     */
    private void selecionarArquivo() {
        ContatoFileChooser chooser = new ContatoFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("XML", "xml"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            arquivo = chooser.getSelectedFile();
            txtArquivo.setText(arquivo.getAbsolutePath());
        }
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        this.params = parameters;
        this.voDevolucaoComprasVendas = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
        // The button is disabled when there is no return object or no generated third-party note.
        // A file chosen on an earlier pass is kept, but closePanel ignores it without such a note.
        boolean terceiros = voDevolucaoComprasVendas != null && voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada() != null;
        btnArquivo.setEnabled(terceiros);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // The whole file is read into memory. An "XML" entry already in the map is updated in
        // place with the new key and content, not replaced. Any IO error is logged and rethrown as
        // a ContatoWizardException carrying its message.
        if (action == 1 && arquivo != null && voDevolucaoComprasVendas != null
                && voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada() != null) {
            try {
                XMLNfeTerceiros xml = params.get("XML") != null ? (XMLNfeTerceiros) params.get("XML") : new XMLNfeTerceiros();
                xml.setChaveNFe(voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getChaveNFE());
                xml.setConteudoXML(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));
                params.put("XML", xml);
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao ler o arquivo XML.\n" + ex.getMessage());
            }
        }
        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Existence is checked when moving forward, so a file removed after it was chosen is
        // reported with a message.
        if (arquivo != null && !arquivo.exists()) {
            DialogsHelper.showError("Arquivo XML não encontrado!");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Arquivo XML da Nota";
    }
}
