package mentorcore.exceptions;

public class ExceptionCFOPNotFound {
}
