package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSaldoEstProprio extends CoreService {
}
