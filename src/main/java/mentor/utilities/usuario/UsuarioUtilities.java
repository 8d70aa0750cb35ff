package mentor.utilities.usuario;

public class UsuarioUtilities {
}
