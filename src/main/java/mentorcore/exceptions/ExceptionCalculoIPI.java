package mentorcore.exceptions;

public class ExceptionCalculoIPI {
}
