package mentorcore.exceptions;

public class ExceptionCategoriaSTNotFound {
}
