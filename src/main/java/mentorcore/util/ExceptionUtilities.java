package mentorcore.util;

public class ExceptionUtilities {
}
