package mentor.utilities.planoconta;

public class PlanoContaUtilities {
}
