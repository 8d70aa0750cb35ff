package mentor.utilities.recisao.exceptions;

public class TipoRecisaoNotFoundException {
}
