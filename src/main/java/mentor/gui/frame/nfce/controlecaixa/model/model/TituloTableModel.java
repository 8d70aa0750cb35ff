package mentor.gui.frame.nfce.controlecaixa.model.model;

public class TituloTableModel {
}
