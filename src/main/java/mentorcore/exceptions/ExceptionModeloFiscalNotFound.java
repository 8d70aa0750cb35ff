package mentorcore.exceptions;

public class ExceptionModeloFiscalNotFound {
}
