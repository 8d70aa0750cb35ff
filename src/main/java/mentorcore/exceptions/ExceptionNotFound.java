package mentorcore.exceptions;

public class ExceptionNotFound {
}
