package mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt;

public class LeituraPontoTxt {
}
