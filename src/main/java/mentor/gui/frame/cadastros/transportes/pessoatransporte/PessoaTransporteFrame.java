package mentor.gui.frame.cadastros.transportes.pessoatransporte;

public class PessoaTransporteFrame {
}
