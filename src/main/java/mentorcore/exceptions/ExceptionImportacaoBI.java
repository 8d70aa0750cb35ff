package mentorcore.exceptions;

public class ExceptionImportacaoBI {
}
