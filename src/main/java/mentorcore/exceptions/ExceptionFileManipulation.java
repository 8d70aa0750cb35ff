package mentorcore.exceptions;

public class ExceptionFileManipulation {
}
