package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

public class SpedContabilFatoContabilColumnModel {
}
