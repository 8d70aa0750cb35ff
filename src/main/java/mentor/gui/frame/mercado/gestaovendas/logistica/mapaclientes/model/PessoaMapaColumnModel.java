package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

public class PessoaMapaColumnModel {
}
