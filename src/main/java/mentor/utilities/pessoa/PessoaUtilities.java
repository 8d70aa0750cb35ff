package mentor.utilities.pessoa;

public class PessoaUtilities {
}
