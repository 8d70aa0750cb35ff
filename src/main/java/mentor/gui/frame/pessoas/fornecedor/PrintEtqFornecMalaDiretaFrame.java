package mentor.gui.frame.pessoas.fornecedor;

import mentor.gui.frame.pessoas.cliente.PrintEtqClienteMalaDiretaFrame;

/**
 * Mailing labels of the active suppliers, printed as a list like the clients' ones.
 */
public class PrintEtqFornecMalaDiretaFrame extends PrintEtqClienteMalaDiretaFrame {

    public static void showDialog() {
        showDialog("Etiquetas de Fornecedores", "select f.pessoa from Fornecedor f where f.ativo = :ativo order by f.pessoa.nome");
    }
}
