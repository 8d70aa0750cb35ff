package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

public class PlanoContGerValColumnModel {
}
