package mentor.gui.frame.framework.web;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Tab of a print box whose report now runs as a BI or on the web version.
 */
public class WEBRelatorioMigradoBIFrame extends JPanel {

    public WEBRelatorioMigradoBIFrame() {
        super(new BorderLayout());
        add(new JLabel("<html>Este relatório foi migrado para os BIs e para a versão WEB do sistema.<br>"
                + "Utilize o BI correspondente ou o recurso na versão WEB.</html>", SwingConstants.CENTER), BorderLayout.CENTER);
    }
}
