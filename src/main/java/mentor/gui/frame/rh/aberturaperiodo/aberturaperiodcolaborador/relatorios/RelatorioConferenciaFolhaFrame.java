package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.relatorios;

public class RelatorioConferenciaFolhaFrame {
}
