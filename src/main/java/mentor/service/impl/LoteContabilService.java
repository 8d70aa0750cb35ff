package mentor.service.impl;

public class LoteContabilService {
}
