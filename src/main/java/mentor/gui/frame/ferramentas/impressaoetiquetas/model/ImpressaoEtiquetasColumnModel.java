package mentor.gui.frame.ferramentas.impressaoetiquetas.model;

public class ImpressaoEtiquetasColumnModel {
}
