package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceTransfCentroEstoque extends CoreService {
}
