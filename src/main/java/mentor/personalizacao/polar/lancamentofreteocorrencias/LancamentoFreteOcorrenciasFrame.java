package mentor.personalizacao.polar.lancamentofreteocorrencias;

public class LancamentoFreteOcorrenciasFrame {
}
