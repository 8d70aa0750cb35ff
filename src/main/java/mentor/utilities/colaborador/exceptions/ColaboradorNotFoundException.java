package mentor.utilities.colaborador.exceptions;

public class ColaboradorNotFoundException {
}
