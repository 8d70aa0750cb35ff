package mentor.gui.frame.controleinterno.portalnoticias;

public class PortalNoticiasTouchPanelFrame {
}
