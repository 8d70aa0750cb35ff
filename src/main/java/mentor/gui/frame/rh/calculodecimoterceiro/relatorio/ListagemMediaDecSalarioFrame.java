package mentor.gui.frame.rh.calculodecimoterceiro.relatorio;

public class ListagemMediaDecSalarioFrame {
}
