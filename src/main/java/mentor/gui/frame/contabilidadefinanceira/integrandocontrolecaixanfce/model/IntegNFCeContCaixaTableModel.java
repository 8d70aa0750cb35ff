package mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.model;

public class IntegNFCeContCaixaTableModel {
}
