package mentor.service.impl.dirf.util.versao2022;

public class DirfValoresIRRFPer {
}
