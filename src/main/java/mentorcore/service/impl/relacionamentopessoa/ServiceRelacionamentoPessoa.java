package mentorcore.service.impl.relacionamentopessoa;

import mentorcore.service.CoreService;

public class ServiceRelacionamentoPessoa extends CoreService {
}
