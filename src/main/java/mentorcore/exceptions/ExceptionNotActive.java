package mentorcore.exceptions;

public class ExceptionNotActive {
}
