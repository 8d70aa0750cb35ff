package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbRequisicaoNotFound {
}
