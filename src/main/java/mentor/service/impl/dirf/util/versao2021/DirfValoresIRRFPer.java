package mentor.service.impl.dirf.util.versao2021;

public class DirfValoresIRRFPer {
}
