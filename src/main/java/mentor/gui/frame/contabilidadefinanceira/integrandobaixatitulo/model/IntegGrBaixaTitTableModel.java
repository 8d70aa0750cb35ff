package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

public class IntegGrBaixaTitTableModel {
}
