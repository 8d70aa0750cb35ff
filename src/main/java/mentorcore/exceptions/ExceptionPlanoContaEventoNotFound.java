package mentorcore.exceptions;

public class ExceptionPlanoContaEventoNotFound {
}
