package mentor.gui.frame.framework.web;

public class WEBRelatorioMigradoBIFrame {
}
