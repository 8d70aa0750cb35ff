package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

public class FluxoCaixaSimplesColumnModel {
}
