package mentor.gui.frame.fiscal.guiagnre.model;

public class LoteGuiaGNRETableModel {
}
