package mentor.gui.frame.dadosbasicos.tipofrete;

public class TipoFreteFrame {
}
