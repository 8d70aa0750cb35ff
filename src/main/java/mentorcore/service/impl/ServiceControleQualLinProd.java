package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceControleQualLinProd extends CoreService {
}
