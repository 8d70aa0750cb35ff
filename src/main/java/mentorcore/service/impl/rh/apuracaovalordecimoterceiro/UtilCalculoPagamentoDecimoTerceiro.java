package mentorcore.service.impl.rh.apuracaovalordecimoterceiro;

public class UtilCalculoPagamentoDecimoTerceiro {
}
