package mentor.utilities.historicopadrao.exceptions;

public class HistoricoPadraoNotFoundException {
}
