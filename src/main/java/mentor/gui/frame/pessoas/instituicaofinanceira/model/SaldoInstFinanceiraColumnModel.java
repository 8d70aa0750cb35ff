package mentor.gui.frame.pessoas.instituicaofinanceira.model;

public class SaldoInstFinanceiraColumnModel {
}
