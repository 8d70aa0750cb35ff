package mentorcore.exceptions;

public class ExceptionService {
}
