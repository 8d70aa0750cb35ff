package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialSinteticoException {
}
