package mentor.service.impl;

import mentor.service.Service;

public class ServiceLeadTimeFornecedor extends Service {
}
