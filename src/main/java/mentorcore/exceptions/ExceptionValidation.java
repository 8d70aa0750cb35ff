package mentorcore.exceptions;

public class ExceptionValidation {
}
