package mentor.gui.components.swing;

public class IdentificadorTextField {
}
