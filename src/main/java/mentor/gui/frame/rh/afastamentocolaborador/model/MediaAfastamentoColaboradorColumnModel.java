package mentor.gui.frame.rh.afastamentocolaborador.model;

public class MediaAfastamentoColaboradorColumnModel {
}
