package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

public class DadosArquivoXMLTableModel {
}
