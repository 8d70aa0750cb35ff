package mentor.service.impl;

public class BloqueioContabilService {
}
