package mentor.gui.frame.financeiro.renegociacaotitulos.model;

public class TitulosGeradosColumnModel {
}
