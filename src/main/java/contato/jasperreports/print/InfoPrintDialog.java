/*
 * Modal dialog that lists the system's print services by name, with the default printer
 * preselected, and prints the report on the one chosen through
 * ContatoOpenToolsUtilities.printFileInPrinterDirect. The dialog closes only after printing goes
 * through. A printing error is shown and keeps the dialog open, so another printer can be tried.
 * Cancel closes it without printing.
 */
package contato.jasperreports.print;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.DefaultComboBoxModel;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Dialog that sends a report to the printer chosen.
 */
public class InfoPrintDialog extends ContatoDialog {

    /**
     * The report given at construction, sent on each press of Imprimir.
     */
    private final JasperPrint jasperPrint;
    private final ContatoComboBox cmbImpressoras = new ContatoComboBox();
    private final ContatoButton btnImprimir = new ContatoButton("Imprimir");
    private final ContatoButton btnCancelar = new ContatoButton("Cancelar");

    public InfoPrintDialog(JasperPrint jasperPrint, Frame owner) {
        // True makes the dialog modal, so the caller waits until it closes.
        super(owner, true);
        this.jasperPrint = jasperPrint;
        setTitle("Imprimir " + (jasperPrint.getName() == null ? "" : jasperPrint.getName()));
        // Null flavour and attributes ask for every installed service. With none, the combo stays
        // empty, and imprimir then asks for a printer instead of printing.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (PrintService s : services) {
            model.addElement(s.getName());
        }
        cmbImpressoras.setModel(model);
        PrintService padrao = PrintServiceLookup.lookupDefaultPrintService();
        // With no default printer, the combo keeps whatever selection its new model starts with.
        if (padrao != null) {
            cmbImpressoras.setSelectedItem(padrao.getName());
        }
        ContatoPanel pnl = new ContatoPanel();
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        pnl.add(new ContatoLabel("Impressora"), c);
        // The same constraints object is changed between adds. Fill and weight set here also hold
        // for the button row added on row 2.
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        pnl.add(cmbImpressoras, c);
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnImprimir);
        pnlBotoes.add(btnCancelar);
        c.gridy = 2;
        pnl.add(pnlBotoes, c);
        setContentPane(pnl);
        btnImprimir.addActionListener(e -> imprimir());
        btnCancelar.addActionListener(e -> dispose());
        // Enter in the dialog presses Imprimir.
        getRootPane().setDefaultButton(btnImprimir);
    }

    public ContatoButton getBtnImprimir() {
        return btnImprimir;
    }

    private void imprimir() {
        // The item is the service name put in the model above.
        Object nome = cmbImpressoras.getSelectedItem();
        if (nome == null) {
            ContatoDialogsHelper.showError("Escolha uma impressora.");
            return;
        }
        try {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(jasperPrint, nome.toString());
            // Reached only when printing did not throw.
            dispose();
        } catch (ContatoOpenToolsException ex) {
            ContatoDialogsHelper.showError("Erro ao imprimir: " + ex.getMessage());
        }
    }
}
