package mentor.service.impl.dirf.util.versao2020;

public class DirfRemuneracoesPeriodo {
}
