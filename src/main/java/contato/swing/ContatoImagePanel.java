package contato.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel that paints an image, at its own size or stretched over the panel.
 */
public class ContatoImagePanel extends JPanel {

    private BufferedImage image;
    private boolean ajustar;

    public ContatoImagePanel() {
        super();
    }

    /**
     * Shows the image; ajustar stretches it over the panel, otherwise the panel takes its size.
     */
    public void buildImage(BufferedImage image, boolean ajustar) {
        this.image = image;
        this.ajustar = ajustar;
        if (image != null && !ajustar) {
            setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            if (ajustar) {
                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            } else {
                g.drawImage(image, 0, 0, this);
            }
        }
    }
}
