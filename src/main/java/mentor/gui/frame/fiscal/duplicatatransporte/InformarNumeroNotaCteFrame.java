package mentor.gui.frame.fiscal.duplicatatransporte;

public class InformarNumeroNotaCteFrame {
}
