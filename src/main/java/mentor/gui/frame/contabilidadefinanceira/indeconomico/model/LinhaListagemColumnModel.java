package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

public class LinhaListagemColumnModel {
}
