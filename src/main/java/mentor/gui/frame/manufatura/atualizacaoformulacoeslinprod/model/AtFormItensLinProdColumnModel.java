package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model;

public class AtFormItensLinProdColumnModel {
}
