package mentor.utilities.fornecedor;

public class EscolherUnidadeFatFornFrame {
}
