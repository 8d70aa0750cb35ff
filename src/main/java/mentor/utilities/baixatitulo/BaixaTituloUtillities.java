package mentor.utilities.baixatitulo;

public class BaixaTituloUtillities {
}
