package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSituacaoDocumento extends CoreService {
}
