package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSituacaoCotacaoCompra extends CoreService {
}
