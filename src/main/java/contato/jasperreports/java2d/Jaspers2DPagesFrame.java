/*
 * Draws each of the first `pages` pages of a report as an image and stacks them, one under the
 * other with a gap, in a scrolling window sized to the page width. If drawing a page fails, an
 * error box is shown, and the window still opens with the pages drawn before the failure.
 */
package contato.jasperreports.java2d;

import contato.dialog.ContatoDialogsHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

/**
 * Window that shows the pages of a report, drawn one under the other.
 */
public class Jaspers2DPagesFrame extends JFrame {

    public Jaspers2DPagesFrame(JasperPrint jasperPrint, int pages) {
        // A report with no name gets "Relatório" as the window title.
        super(jasperPrint.getName() == null ? "Relatório" : jasperPrint.getName());
        JPanel pnlPaginas = new JPanel();
        pnlPaginas.setLayout(new BoxLayout(pnlPaginas, BoxLayout.Y_AXIS));
        pnlPaginas.setBackground(Color.GRAY);
        try {
            // The catch sits outside the loop, so one failing page ends the loop instead of
            // skipping only that page.
            for (int i = 0; i < pages; i++) {
                // Zoom 1f draws the page at the report's own size.
                Image page = JasperPrintManager.printPageToImage(jasperPrint, i, 1f);
                JLabel lblPagina = new JLabel(new ImageIcon(page));
                lblPagina.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
                lblPagina.setAlignmentX(CENTER_ALIGNMENT);
                pnlPaginas.add(lblPagina);
                pnlPaginas.add(Box.createVerticalStrut(10));
            }
        } catch (JRException ex) {
            ContatoDialogsHelper.showError("Erro ao desenhar o relatório: " + ex.getMessage());
        }
        JScrollPane scroll = new JScrollPane(pnlPaginas);
        // Each arrow click or wheel step scrolls 20 pixels instead of the default single pixel.
        scroll.getVerticalScrollBar().setUnitIncrement(20);
        getContentPane().add(scroll, BorderLayout.CENTER);
        // The width leaves 60 pixels over the page width for border and scroll bar (a 595-wide
        // page gives 655), and the height is fixed at 800.
        setSize(new Dimension(jasperPrint.getPageWidth() + 60, 800));
        setLocationRelativeTo(null);
        // Closing frees this window only, not the program.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
