package mentor.gui.frame.cnab.cobranca.retorno.model;

public class TitulosNaoBaixadosTableModel {
}
