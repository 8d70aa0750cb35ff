/*
 * Panel that shows an address as text next to a button that opens it through java.awt.Desktop.
 * setUrl must be called before the button is used.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.Desktop;
import java.awt.FlowLayout;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * A tab for a resource that exists only on the web: it shows the address and opens it in the
 * system's browser.
 */
public class BodyScroolWebPanel extends JPanel {

    private static final TLogger logger = TLogger.get(BodyScroolWebPanel.class);
    private final JLabel lblUrl = new JLabel();
    private String url;

    public BodyScroolWebPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        JButton btnAbrir = new JButton("Abrir no navegador");
        btnAbrir.addActionListener(e -> abrir());
        add(lblUrl);
        add(btnAbrir);
    }

    public void setUrl(String url) {
        // Kept for abrir and mirrored in the label; calling this again replaces both.
        this.url = url;
        lblUrl.setText(url);
    }

    private void abrir() {
        try {
            // A null or malformed address, or a platform without browse support, lands in the
            // catch, where it is logged and reported along with the address.
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível abrir o endereço " + url);
        }
    }
}
