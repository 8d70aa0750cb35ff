package mentor.service.impl.dirf.util.versao2019;

public class DirfDependentes {
}
