package contato.swing;

public class ContatoSlider {
}
