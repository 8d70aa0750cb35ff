package mentor.gui.frame.financeiro.titulo.titulomodel;

public class TituloGeradoAntecipadoColumnModel {
}
