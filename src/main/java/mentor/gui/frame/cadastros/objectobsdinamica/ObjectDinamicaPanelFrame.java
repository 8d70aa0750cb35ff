package mentor.gui.frame.cadastros.objectobsdinamica;

public class ObjectDinamicaPanelFrame {
}
