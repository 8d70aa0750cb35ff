package mentor.gui.frame.dadosbasicos.fechorelatorio;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The closing text of a report (place, date, signature...), typed by the user and handed to the
 * report as its FECHO parameter.
 */
public class CompletaFechoRelatorioFrame extends ContatoPanel {

    private final ContatoTextArea txtFecho = new ContatoTextArea();
    private Component panelToRepaint;

    public CompletaFechoRelatorioFrame() {
        setLayout(new BorderLayout());
        add(new ContatoLabel("Fecho do relatório"), BorderLayout.NORTH);
        txtFecho.setRows(3);
        add(new JScrollPane(txtFecho), BorderLayout.CENTER);
    }

    /**
     * The text typed, or null when none.
     */
    public Object getResult() {
        String text = txtFecho.getText();
        return text == null || text.trim().isEmpty() ? null : text;
    }

    /**
     * The screen that holds this panel, laid out again when the panel is shown or hidden.
     */
    public void setPanelToRepaint(Component panelToRepaint) {
        this.panelToRepaint = panelToRepaint;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (panelToRepaint != null) {
            panelToRepaint.revalidate();
            panelToRepaint.repaint();
        }
    }
}
