package mentorcore.exceptions;

public class ExceptionTabCalcFreteNotFound {
}
