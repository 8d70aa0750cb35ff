/*
 * Collects the XML files and import options in Swing controls and hands them on only when the
 * wizard leaves the step. The constructor fills the nature combo from the given list and lays out
 * every control in one grid column, top to bottom. The file button appends its picks to a list
 * model, which closePanel turns into one map per file. isValidNext keeps the user here until a
 * nature is chosen and at least one file is listed.
 */
package mentor.gui.frame.fiscal.importarnfe;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The first step of the own NF-e XML import: the XML files, the nature of operation of the items
 * without a saved mapping and which of the XML's values are kept; the next step
 * (DeParaItensNotaPropriaFrame) reads them.
 */
public class DadosImportarNotaPropriaFrame extends ContatoPanel implements WizardInterface {

    private final ContatoComboBox cmbNaturezaOperacao = new ContatoComboBox();
    private final ContatoCheckBox chcIcms = new ContatoCheckBox();
    private final ContatoCheckBox chcIpi = new ContatoCheckBox();
    private final ContatoCheckBox chcPisCofins = new ContatoCheckBox();
    private final ContatoCheckBox chcOutrosImpostos = new ContatoCheckBox();
    private final ContatoCheckBox chcOutros = new ContatoCheckBox();
    /**
     * Holds the chosen files and also backs the on-screen list, so each pick shows at once. This
     * class only ever adds to it, so choosing the same file twice lists it twice.
     */
    private final DefaultListModel<File> arquivos = new DefaultListModel<>();

    public DadosImportarNotaPropriaFrame(List<NaturezaOperacao> naturezas) {
        setLayout(new GridBagLayout());
        // The combo offers exactly the natures passed in, in their order; its selection is what
        // closePanel sends on.
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        chcIcms.setText("Respeitar as alíquotas de ICMS do XML");
        chcIpi.setText("Respeitar as alíquotas de IPI do XML");
        chcPisCofins.setText("Respeitar as alíquotas de PIS/COFINS do XML");
        chcOutrosImpostos.setText("Respeitar os valores dos outros impostos do XML");
        chcOutros.setText("Considerar o valor de outras despesas acessórias do XML");
        ContatoButton btnArquivos = new ContatoButton("Selecionar XMLs");
        btnArquivos.addActionListener(e -> {
            // Each run of the chooser appends to the earlier picks rather than replacing them.
            for (File f : ContatoFileChooserUtilities.getFiles(new FileNameExtensionFilter("XML de NF-e", "xml"))) {
                arquivos.addElement(f);
            }
        });
        JScrollPane scroll = new JScrollPane(new JList<>(arquivos));
        Component[] linhas = {new ContatoLabel("Natureza de Operação"), cmbNaturezaOperacao, chcIcms, chcIpi, chcPisCofins,
            chcOutrosImpostos, chcOutros, btnArquivos, scroll};
        for (int i = 0; i < linhas.length; i++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i;
            c.anchor = GridBagConstraints.FIRST_LINE_START;
            c.insets = new Insets(5, 5, 0, 0);
            // Only the file list stretches, taking all spare width and height; the other rows keep
            // their preferred size at the top left of their cells.
            if (linhas[i] == scroll) {
                c.fill = GridBagConstraints.BOTH;
                c.weightx = 1.0;
                c.weighty = 1.0;
            }
            add(linhas[i], c);
        }
    }

    /**
     * Nothing is loaded on entry, so the controls keep whatever was chosen before the user moved
     * back.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Each file is wrapped in its own map under XML, which gives a list of one-entry maps
        // under SETAR_DADOS.
        List<HashMap> xmls = new ArrayList<>();
        for (int i = 0; i < arquivos.size(); i++) {
            HashMap h = new HashMap();
            h.put("XML", arquivos.get(i));
            xmls.add(h);
        }
        HashMap ret = new HashMap();
        ret.put("SETAR_DADOS", xmls);
        ret.put("NATUREZA_OPERACAO", cmbNaturezaOperacao.getSelectedItem());
        // Each check box goes out as its isSelectedFlag value under a fixed key, so the next step
        // must read them by these exact names.
        ret.put("RESPEITAR_VALORES_IMPOSTOS_ICMS", chcIcms.isSelectedFlag());
        ret.put("RESPEITAR_VALORES_IMPOSTOS_IPI", chcIpi.isSelectedFlag());
        ret.put("RESPEITAR_VALORES_IMPOSTOS_PIS_COFINS", chcPisCofins.isSelectedFlag());
        ret.put("RESPEITAR_VALORES_OUTROS_IMPOSTOS", chcOutrosImpostos.isSelectedFlag());
        ret.put("CONSIDERAR_VR_OUTROS", chcOutros.isSelectedFlag());
        return ret;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Throwing carries the message to the wizard. The nature is checked first, so when neither
        // is set only the nature message appears.
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            throw new ContatoWizardException("Primeiro, informe a Natureza de Operação.");
        }
        if (arquivos.isEmpty()) {
            throw new ContatoWizardException("Primeiro, selecione os XMLs das notas.");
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
        return "Arquivos XML e Natureza de Operação";
    }
}
