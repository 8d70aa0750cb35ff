package mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model;

public class PlanoContaUfColumnModel {
}
