package mentorcore.utilities.impl.movimentofinanceiro;

public class UtilityMovimentoFinanceiro {
}
