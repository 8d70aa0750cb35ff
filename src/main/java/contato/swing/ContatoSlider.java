package contato.swing;

import javax.swing.JSlider;

/**
 * Slider of the program's screens.
 */
public class ContatoSlider extends JSlider {

    public ContatoSlider() {
        super();
    }
}
