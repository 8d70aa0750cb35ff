package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas;

public class AtualizarValoresClientesFrame {
}
