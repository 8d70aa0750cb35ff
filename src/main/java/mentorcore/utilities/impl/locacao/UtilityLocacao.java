package mentorcore.utilities.impl.locacao;

public class UtilityLocacao {
}
