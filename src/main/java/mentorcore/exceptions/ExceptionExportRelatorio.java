package mentorcore.exceptions;

public class ExceptionExportRelatorio {
}
