package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

public class PlanoContGerValTableModel {
}
