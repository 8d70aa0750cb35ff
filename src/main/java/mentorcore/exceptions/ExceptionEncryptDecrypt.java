package mentorcore.exceptions;

public class ExceptionEncryptDecrypt {
}
