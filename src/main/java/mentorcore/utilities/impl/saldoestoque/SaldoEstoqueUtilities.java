package mentorcore.utilities.impl.saldoestoque;

public class SaldoEstoqueUtilities {
}
