package mentor.service.impl.beneficio;

public class UtilityAtualizarValoresBeneficios {
}
