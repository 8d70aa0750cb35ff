package mentor.gui.frame.rh.colaborador;

public class CadastroMutiplosVinculosFrame {
}
