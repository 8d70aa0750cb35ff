package mentor.utilities.planocontagerencial;

public class PlanoContaGerencialUtilities {
}
