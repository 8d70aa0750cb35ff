package mentor.gui.frame.dadosbasicos.modelofiscal.model;

public class ModeloEmpresaTableModel {
}
