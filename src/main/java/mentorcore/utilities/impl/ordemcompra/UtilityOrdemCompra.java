package mentorcore.utilities.impl.ordemcompra;

public class UtilityOrdemCompra {
}
