package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model;

public class MetasLinhasContColumnModel {
}
