package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbModFiscalNotFound {
}
