package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceManifestoCteEletronico extends CoreService {
}
