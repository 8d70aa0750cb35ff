package mentor.gui.frame.financeiro.titulo.movtitulomodel;

public class TituloBaixaColunmModel {
}
