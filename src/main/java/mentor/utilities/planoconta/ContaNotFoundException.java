package mentor.utilities.planoconta;

public class ContaNotFoundException {
}
