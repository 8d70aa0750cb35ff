package mentor.service.impl;

import mentor.service.Service;

public class ServiceBorderoChequesTerceiros extends Service {
}
