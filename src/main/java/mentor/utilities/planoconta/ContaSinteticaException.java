package mentor.utilities.planoconta;

public class ContaSinteticaException {
}
