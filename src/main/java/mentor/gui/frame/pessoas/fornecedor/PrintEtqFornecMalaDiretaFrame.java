package mentor.gui.frame.pessoas.fornecedor;

public class PrintEtqFornecMalaDiretaFrame {
}
