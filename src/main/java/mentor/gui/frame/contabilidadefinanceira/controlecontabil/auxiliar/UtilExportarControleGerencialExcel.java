package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

public class UtilExportarControleGerencialExcel {
}
