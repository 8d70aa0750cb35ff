package mentor.utilities.historicopadrao;

public class HistoricoPadraoUtilities {
}
