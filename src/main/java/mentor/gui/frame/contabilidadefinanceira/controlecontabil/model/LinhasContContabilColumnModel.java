package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

public class LinhasContContabilColumnModel {
}
