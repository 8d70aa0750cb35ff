package contato.swing;

public class ContatoPanelAI {
}
