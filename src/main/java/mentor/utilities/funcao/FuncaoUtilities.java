package mentor.utilities.funcao;

public class FuncaoUtilities {
}
