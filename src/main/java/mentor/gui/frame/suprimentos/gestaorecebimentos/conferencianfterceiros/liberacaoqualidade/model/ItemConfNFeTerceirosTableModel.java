package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

public class ItemConfNFeTerceirosTableModel {
}
