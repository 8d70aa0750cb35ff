package mentorcore.exceptions;

public class ExceptionDatabase {
}
