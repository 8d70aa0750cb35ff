/*
 * Shows a choice of outputs beside a print button; pressing the button asks the listener to
 * validate and then hands it the panel's name and the chosen output's code. The name is the
 * component name when one is set, otherwise it is found by reflection over the listener's fields,
 * so one screen can tell several such panels apart. Without a listener, or with no
 * ReportOptionItem selected, the button does nothing.
 */
package mentor.gui.components.swing.printreportcomponent;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;

import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.lang.reflect.Field;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

/**
 * Panel that puts a report out: the user chooses the output (preview, printer, PDF...) and the
 * listener checks its filters and makes the report.
 */
public class PrintReportPanel extends ContatoPanel {

    private final ContatoComboBox cmbOpcoes = new ContatoComboBox();
    private final ContatoButton btnImprimir = new ContatoButton("Imprimir");
    private PrintReportListener listener;

    public PrintReportPanel() {
        super();
        cmbOpcoes.setModel(getDefaultModel());
        cmbOpcoes.setMinimumSize(new Dimension(150, 20));
        cmbOpcoes.setPreferredSize(new Dimension(150, 20));
        cmbOpcoes.setDontController();
        btnImprimir.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setDontController();
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 3, 3, 3);
        // The combo sits first and the button second; weightx 1 lets the button's cell take the
        // spare width.
        add(cmbOpcoes, c);
        c.gridx = 1;
        c.weightx = 1;
        add(btnImprimir, c);
        btnImprimir.addActionListener(e -> print());
    }

    /**
     * The outputs of RelatorioService.export: preview (7), printer (8), then the file formats.
     */
    private static DefaultComboBoxModel getDefaultModel() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement(new ReportOptionItem("Visualizar", 7));
        m.addElement(new ReportOptionItem("Imprimir", 8));
        m.addElement(new ReportOptionItem("PDF", 0));
        m.addElement(new ReportOptionItem("Excel", 4));
        m.addElement(new ReportOptionItem("Word", 1));
        m.addElement(new ReportOptionItem("HTML", 3));
        m.addElement(new ReportOptionItem("Salvar/Exportar", 13));
        m.addElement(new ReportOptionItem("E-mail", 16));
        return m;
    }

    /**
     * A replacement model should hold ReportOptionItem entries, since print ignores any other
     * selected item.
     */
    public void setModelInCombo(DefaultComboBoxModel model) {
        cmbOpcoes.setModel(model);
    }

    public void setListener(PrintReportListener listener) {
        this.listener = listener;
    }

    /**
     * The panel's name, or else the name of the listener's field that holds it.
     */
    private String getPanelName() {
        // A name set on the panel wins; with no listener the result is that name, possibly null.
        if (getName() != null || listener == null) {
            return getName();
        }
        // Walks the listener's class and its superclasses, so a panel field declared in a parent
        // screen is found too; only fields whose type can hold a PrintReportPanel are read.
        for (Class c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!PrintReportPanel.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // Compared by identity, so only the field holding this very panel matches;
                    // example: a screen field pnlImprimir holding it yields "pnlImprimir".
                    if (f.get(listener) == this) {
                        return f.getName();
                    }
                } catch (ReflectiveOperationException | RuntimeException ex) {
                    // A field that can't be read is not this panel's.
                }
            }
        }
        // When no field matches, the name stays null, and the listener still receives it.
        return null;
    }

    private void print() {
        Object item = cmbOpcoes.getSelectedItem();
        // Nothing selected, or an item of another type, cancels the print without a message.
        if (listener == null || !(item instanceof ReportOptionItem)) {
            return;
        }
        String name = getPanelName();
        // The report is made only when the listener accepts the name; choosing PDF, for example,
        // passes 0.
        if (listener.isValidBeforePrint(name)) {
            listener.print(name, ((ReportOptionItem) item).getOpcao());
        }
    }
}
