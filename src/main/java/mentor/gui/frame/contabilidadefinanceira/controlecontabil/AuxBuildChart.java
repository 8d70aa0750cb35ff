package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

public class AuxBuildChart {
}
