package mentorcore.service.impl.rh.medidaprovisoria;

public class UtilityGeracaoArquivoEmergencial {
}
