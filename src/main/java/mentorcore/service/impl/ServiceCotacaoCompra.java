package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceCotacaoCompra extends CoreService {
}
