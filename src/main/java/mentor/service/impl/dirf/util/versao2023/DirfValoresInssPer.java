package mentor.service.impl.dirf.util.versao2023;

public class DirfValoresInssPer {
}
