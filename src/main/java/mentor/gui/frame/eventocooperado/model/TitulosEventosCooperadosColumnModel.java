package mentor.gui.frame.eventocooperado.model;

public class TitulosEventosCooperadosColumnModel {
}
