package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model;

public class NcmColumnModel {
}
