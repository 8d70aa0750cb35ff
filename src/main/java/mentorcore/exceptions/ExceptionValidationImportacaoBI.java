package mentorcore.exceptions;

public class ExceptionValidationImportacaoBI {
}
