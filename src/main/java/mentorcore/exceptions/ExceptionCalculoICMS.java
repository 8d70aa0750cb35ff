package mentorcore.exceptions;

public class ExceptionCalculoICMS {
}
