package mentor.gui.frame.dadosbasicos.fechorelatorio;

public class CompletaFechoRelatorioFrame {
}
