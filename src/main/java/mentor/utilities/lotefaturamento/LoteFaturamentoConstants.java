package mentor.utilities.lotefaturamento;

public class LoteFaturamentoConstants {
}
