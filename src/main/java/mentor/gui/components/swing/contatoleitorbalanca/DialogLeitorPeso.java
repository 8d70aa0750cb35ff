package mentor.gui.components.swing.contatoleitorbalanca;

public class DialogLeitorPeso {
}
