package mentorcore.utilities.impl.acuracidadeestoque;

public class UtilityAcuracidadeEstoque {
}
