package mentor.gui.frame.dadosbasicos.classificacaorepresentantes;

public class ClassificacaoRepresentantesFrame {
}
