package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

public class ItemConfNFeTerceirosColumnModel {
}
