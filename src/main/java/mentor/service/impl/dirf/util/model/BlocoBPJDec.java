package mentor.service.impl.dirf.util.model;

public class BlocoBPJDec {
}
