package mentorcore.utilities.impl.pessoa;

public class UtilityPessoa {
}
