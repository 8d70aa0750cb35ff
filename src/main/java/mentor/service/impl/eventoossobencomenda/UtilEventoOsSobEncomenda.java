package mentor.service.impl.eventoossobencomenda;

public class UtilEventoOsSobEncomenda {
}
