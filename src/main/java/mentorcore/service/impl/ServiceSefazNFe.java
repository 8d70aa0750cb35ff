package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSefazNFe extends CoreService {
}
