package mentor.gui.frame.agronegocio.receitaagronomica;

public class OpenReceitaAgronomicaFrame {
}
