package mentor.service.impl;

public class TituloService {
}
