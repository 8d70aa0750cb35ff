package mentorcore.service.impl.pagamentodecimoterceiro;

public class UtilPagamentoDecTerceiroSalario {
}
